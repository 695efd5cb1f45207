// Stand-in for EasyWayLocation (which no registry serves): location updates from Android's LocationManager, reported to the Listener.
package com.example.easywaylocation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.location.LocationRequest

@SuppressLint("MissingPermission")
class EasyWayLocation(
    private val context: Context,
    private val locationRequest: LocationRequest,
    private val listener: Listener
) : LocationListener {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // With location off, the location settings open; their result comes back under request code 5.
    fun checkLocationSetting() {
        if (!startUpdates()) {
            (context as Activity).startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 5)
        }
    }

    // The settings screen always answers RESULT_CANCELED, so whether location is on now decides.
    fun onActivityResult(resultCode: Int) {
        if (!startUpdates()) {
            listener.locationCancelled()
        }
    }

    fun endUpdates() = locationManager.removeUpdates(this)

    private fun startUpdates(): Boolean {
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { locationManager.isProviderEnabled(it) } ?: return false
        listener.locationOn()
        locationManager.getLastKnownLocation(provider)?.let { listener.currentLocation(it) }
        locationManager.requestLocationUpdates(provider, locationRequest.intervalMillis, 0f, this)
        return true
    }

    override fun onLocationChanged(location: Location) = listener.currentLocation(location)
}
