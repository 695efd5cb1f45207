// Stand-in for Oops! No Internet (which no registry serves): told by the dialog whether there is a connection.
package org.imaginativeworld.oopsnointernet.callbacks

interface ConnectionCallback {
    fun hasActiveConnection(hasActiveConnection: Boolean)
}
