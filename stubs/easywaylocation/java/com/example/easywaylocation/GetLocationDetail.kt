// Stand-in for EasyWayLocation (which no registry serves): reverse geocoding with Android's Geocoder.
package com.example.easywaylocation

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException

class GetLocationDetail(callback: Listener, private val context: Context) {

    // The one caller, LoadingLocationScreen, geocodes the point itself and reads nothing back, so the
    // address is only returned, and the callback is not called.
    fun getAddress(latitude: Double, longitude: Double): Address? = try {
        Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()
    } catch (e: IOException) {
        null
    }
}
