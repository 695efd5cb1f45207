package com.valvavia.onlinedelivery.activity.user.profile

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback

/** Once the connection is back, the profile screen starts over and loads as online. */
class ProfileConnectionCallback(private val activity: UserProfileActivity) : ConnectionCallback {
    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        if (hasActiveConnection) activity.recreate()
    }
}
