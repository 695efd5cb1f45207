// Stand-in for EasyWayLocation (which no registry serves): what EasyWayLocation reports to.
package com.example.easywaylocation

import android.location.Location

interface Listener {
    fun locationOn()

    fun currentLocation(location: Location)

    fun locationCancelled()
}
