package com.valvavia.onlinedelivery

import android.os.Bundle
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * The device's part for the map screens: the Play services map module, which Robolectric lacks.
 * The map is ready at once and takes markers, icons and camera moves without drawing them; its camera
 * position is where the camera was last moved (at first 0,0). No "needs Google Play services" notice
 * is put in the view.
 * AppLauncher and the map tests use it with @Config(shadows = [ShadowMapView::class],
 * instrumentedPackages = ["com.google.android.gms.maps"]) and call install() before the first screen.
 */
@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {
    @Implementation
    fun onCreate(savedInstanceState: Bundle?) {}

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(GoogleMap(stub(IGoogleMapDelegate::class.java)))

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> stub(type: Class<T>): T {
            var camera = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
            return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
                val first = args?.firstOrNull()
                when {
                    // a camera update carries its target, or its whole position; the map keeps where it was moved
                    m.returnType == IObjectWrapper::class.java && first is LatLng ->
                        ObjectWrapper.wrap(if (m.name == "newLatLngZoom") CameraPosition(first, args[1] as Float, 0f, 0f) else first)
                    m.returnType == IObjectWrapper::class.java && first is LatLngBounds -> ObjectWrapper.wrap(first.center)
                    m.returnType == IObjectWrapper::class.java && first is CameraPosition -> ObjectWrapper.wrap(first)
                    m.name.contains("Camera") && first is ObjectWrapper<*> -> {
                        val to = ObjectWrapper.unwrap<Any>(first)
                        camera = to as? CameraPosition ?: CameraPosition(to as LatLng, camera.zoom, camera.tilt, camera.bearing)
                        null
                    }
                    m.name == "getCameraPosition" -> camera
                    m.name == "equals" -> self === args[0]
                    m.name == "hashCode" -> System.identityHashCode(self)
                    m.name == "toString" -> type.name
                    m.returnType.isInterface -> stub(m.returnType)
                    m.returnType == java.lang.Boolean.TYPE -> false
                    m.returnType == Integer.TYPE -> 0
                    m.returnType == java.lang.Float.TYPE -> 0f
                    else -> null
                }
            } as T
        }

        /**
         * Play services as this device has them: the icon and camera factories that the map module sets up
         * when it loads, and no advertising-ID service (binding to it fails; Robolectric would connect it with
         * no binder, and Razorpay's look-up would then hold the AsyncTask queue, and the next checkout, for ever).
         */
        @JvmStatic
        fun install() {
            BitmapDescriptorFactory.zza(stub(zzi::class.java))
            CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate::class.java))
            shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        }
    }
}
