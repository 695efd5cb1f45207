package com.valvavia.onlinedelivery.activity

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.MapView

// The map view that the shop, cart and order layouts name.
class AppMapView(context: Context, attrs: AttributeSet?) : MapView(context, attrs)
