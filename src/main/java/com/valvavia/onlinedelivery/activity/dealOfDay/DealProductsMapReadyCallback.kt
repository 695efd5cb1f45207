/*
 * Configures a shop sheet's map once it is ready: gestures, zoom controls, traffic and buildings
 * are turned on, a marker is placed at the shop's coordinates with the camera fitted to it, and
 * ApiUtils.circleAnimation then runs on the map and the sheet's view. The map is stored into
 * mapRef before anything else, so code holding the Ref can use it once this callback has run.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails
import kotlin.jvm.internal.Ref

/**
 * Sets up a shop sheet's map (mapView) once it is ready and marks the shop on it; mapRef receives the map.
 * typeOfOperation names the sheet (2 deal shop, 3 pre-order shop) and changes nothing.
 */
class DealProductsMapReadyCallback(
    private val mapRef: Ref.ObjectRef<in GoogleMap?>,
    private val getNearBy: GetNearByDetails.GetNearBy,
    private val typeOfOperation: Int,
    private val mapView: View
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        mapRef.element = googleMap
        googleMap.uiSettings.isScrollGesturesEnabled = true
        googleMap.uiSettings.isZoomControlsEnabled = true
        googleMap.uiSettings.isZoomGesturesEnabled = true
        googleMap.isTrafficEnabled = true
        googleMap.isBuildingsEnabled = true
        googleMap.uiSettings.setAllGesturesEnabled(true)
        googleMap.uiSettings.isMapToolbarEnabled = true
        val shopLatitude = getNearBy.shopLatitude
        val shopLongitude = getNearBy.shopLongitude
        // Without both coordinates no marker is added and the camera stays where it was, but the
        // animation at the end still runs.
        if (shopLatitude != null && shopLongitude != null) {
            val shopLatitude1 = shopLatitude.toString()
            val shopLongitude1 = shopLongitude.toString()
            // Commas are stripped before parsing, so 1,234.5 becomes 1234.5; any other non-numeric
            // text throws NumberFormatException.
            val latitude = shopLatitude1.replace(",", "").toDouble()
            val longitude = shopLongitude1.replace(",", "").toDouble()
            val latLng = LatLng(latitude, longitude)
            // Reads back the map stored at the start; this local shadows the mapRef field.
            val mapRef = mapRef.element as GoogleMap?
            if (mapRef != null) {
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)
                val shopName1 = getNearBy.shopName
                // A shop with coordinates but no name gets a marker without a title.
                markerOptions
                    .title(shopName1?.toString()?.capitalize())
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker())
                    .draggable(true)
                mapRef.addMarker(markerOptions)
                val builder = LatLngBounds.Builder()
                builder.include(latLng)
                val build = builder.build()
                // Bounds of one point with 80 pixels of padding center the camera on the shop;
                // this kind of camera update needs the map to have been laid out, or moveCamera
                // throws IllegalStateException.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(build, 80))
            }
        }
        ApiUtils.circleAnimation(googleMap, mapView)
    }
}
