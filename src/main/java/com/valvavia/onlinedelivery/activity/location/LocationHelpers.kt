package com.valvavia.onlinedelivery.activity.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import okhttp3.OkHttpClient
import okhttp3.Request
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.json.JSONObject
import java.util.Locale

// The platform geocoder's best match for a point.
fun GetAddressMax(latitude: Double, longitude: Double, context: Context): List<Address>? =
    Geocoder(context).getFromLocation(latitude, longitude, 1)

// Title of the current-location entry in the address list.
fun FETCH_CURRENT_LOCATION(latitude: Double, longitude: Double) = "Current Location"

// Reverse geocoding through the Google Geocoding web service with the stored map key, for devices
// without a platform geocoder. Each result carries its formatted address.
fun getFromLocation(latitude: Double, longitude: Double, key: String): List<Address> {
    val url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=$latitude,$longitude&key=$key"
    val results = JSONObject(OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string())
        .getJSONArray("results")
    return (0 until results.length()).map {
        Address(Locale.getDefault()).apply { setAddressLine(0, results.getJSONObject(it).getString("formatted_address")) }
    }
}

// Back online: the location fallback runs again.
class LocationScreenCallback(private val screen: LoadingLocationScreen) : ConnectionCallback {
    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        if (hasActiveConnection) LoadingLocationScreenRunnable(screen, 0).run()
    }
}
