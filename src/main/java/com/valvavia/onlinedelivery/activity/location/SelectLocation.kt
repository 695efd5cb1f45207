/*
 * Builds the manual location picker from four RecyclerViews, each filled from a different source.
 * The search list is refreshed on every text change, and only when a map key is stored. The recent
 * list is read at once from the local PlaceSearch table. The cities list, and the saved addresses
 * for a logged-in user, are set from Retrofit callbacks. Row taps go through
 * VotingActivityGetWalletAdapterClickListener with roles 22 to 24. A fetched search place is
 * handled by SelectLocationPlaceFetchCallback, which stores it and opens LocationConfirmScreen. A
 * failed fetch is handled by SelectLocationFailureListener.
 */
package com.valvavia.onlinedelivery.activity.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.gms.tasks.OnFailureListener
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.home.VotingActivityGetWalletAdapterClickListener
import com.valvavia.onlinedelivery.adapter.location.SavedAddressAdapter
import com.valvavia.onlinedelivery.adapter.location.TwoLineAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.GetCitiesDetails
import com.valvavia.onlinedelivery.model.location.SearchLocation
import com.valvavia.onlinedelivery.model.notification.SearchPlaceLocation
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressDetails
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressInput
import com.valvavia.onlinedelivery.utils.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Picks the delivery location by hand: a place search (Google Places, with the stored map key),
 * the places picked before, the user's saved addresses and the served cities. Each choice goes on
 * to LocationConfirmScreen.
 */
class SelectLocation : AppCompatActivity() {
    /**
     * Assigned at the start of onCreate, before any listener or callback that reads it can run.
     */
    lateinit var appPreferences: AppPreferences
    /**
     * Stays null when no GoogleMapKey is stored. The safe calls in the search listener then make
     * typing do nothing.
     */
    var placesClient: PlacesClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_location)
        appPreferences = AppPreferences(this)
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        val key = appPreferences.getStr("GoogleMapKey")
        // Places is initialised and the client is created only when the stored key differs from
        // the empty string.
        if (key != "") {
            Places.initializeWithNewPlacesApiEnabled(applicationContext, key)
            placesClient = Places.createClient(this)
        }
        val search = list(R.id.search_recyclerview)
        // Each edit sends a new autocomplete request, including an edit that empties the field.
        // Each successful request replaces the search adapter with a new one built from its
        // predictions.
        findViewById<EditText>(R.id.search_location).doAfterTextChanged { text ->
            placesClient?.findAutocompletePredictions(FindAutocompletePredictionsRequest.builder().setQuery(text.toString()).build())
                ?.addOnSuccessListener { search.adapter = GetLocationAddressAdapter(this, it.autocompletePredictions) }
        }
        // The recent places are read synchronously through allPlaceSearch, newest first. The
        // handler is opened with the same argument 1 that SelectLocationPlaceFetchCallback uses
        // when it adds a place, so newly added places show here.
        list(R.id.recent_recyclerview).adapter = GetRecentLocationAddressAdapter(this, DatabaseHandler(this, 1).allPlaceSearch())
        val cities = list(R.id.city_recyclerview)
        // Cities load for every user. A failed call or an unsuccessful response leaves the list
        // without an adapter and shows no message.
        ApiUtils.apiService(this).getAllCity().enqueue(object : Callback<GetCitiesDetails> {
            override fun onResponse(call: Call<GetCitiesDetails>, response: Response<GetCitiesDetails>) {
                if (response.isSuccessful) cities.adapter = AvaliableCityAdapter(this@SelectLocation, response.body()!!.cityList)
            }

            override fun onFailure(call: Call<GetCitiesDetails>, t: Throwable) {}
        })
        // Saved addresses need a user id, so they are requested only when New_AppLogin is true.
        // The int USERID is sent as a string.
        if (appPreferences.getBool("New_AppLogin")) {
            val saved = list(R.id.saved_address_recyclerview)
            val input = GetUserAddressInput()
            input.userId = appPreferences.getInt("USERID").toString()
            ApiUtils.apiService(this).getUserAddress(input).enqueue(object : Callback<GetUserAddressDetails> {
                override fun onResponse(call: Call<GetUserAddressDetails>, response: Response<GetUserAddressDetails>) {
                    if (response.isSuccessful) saved.adapter = SavedAddressAdapter(this@SelectLocation, response.body()!!.userAddressArrayList)
                }

                override fun onFailure(call: Call<GetUserAddressDetails>, t: Throwable) {}
            })
        }
    }

    /**
     * Finds the RecyclerView and gives it a vertical LinearLayoutManager. The view is returned so
     * that its adapter can be set later, often from a callback.
     */
    private fun list(id: Int) = findViewById<RecyclerView>(id).apply { layoutManager = LinearLayoutManager(this@SelectLocation) }

    // Opened from the home screen ("activity" = "Home"), which closed itself, back returns there.
    override fun onBackPressed() {
        // HomeMainScreen is started before super.onBackPressed finishes this screen. For any other
        // caller, back only pops this screen.
        if (intent.getStringExtra("activity") == "Home") startActivity(Intent(this, HomeMainScreen::class.java))
        super.onBackPressed()
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }

    /**
     * Each city shows its name on the first line and an empty second line. Taps use role 22 with
     * the context.
     */
    class AvaliableCityAdapter(val mContext: Context, mData: List<GetCitiesDetails.SingleGetOrder>) :
        TwoLineAdapter<GetCitiesDetails.SingleGetOrder>(mData) {
        val appPreferences = AppPreferences(mContext)

        override fun lines(item: GetCitiesDetails.SingleGetOrder) = item.city_name to ""
        override fun listener(position: Int) = VotingActivityGetWalletAdapterClickListener(this, position, mContext, 22)
    }

    // Place search results; the tap fetches the place by its id.
    class GetLocationAddressAdapter(val location: SelectLocation, val predictions: List<AutocompletePrediction>) :
        TwoLineAdapter<SearchLocation>(predictions.map { SearchLocation().apply { placeId = it.placeId } }) {
        // The prediction for an item is found by that item's index in mData. This relies on mData
        // being mapped from predictions one-to-one and in the same order. Passing null as the
        // style returns the texts without styling.
        override fun lines(item: SearchLocation) = predictions[mData.indexOf(item)].let { it.getPrimaryText(null).toString() to it.getSecondaryText(null).toString() }
        // Search rows use role 23 and pass this activity and this adapter.
        override fun listener(position: Int) = VotingActivityGetWalletAdapterClickListener(location, this, position, 23)

        companion object {
            // Forwards to HomeMainScreen.showCustomToast, so SelectLocationFailureListener can
            // reach it through this class.
            fun showCustomToast(toast: Toast, message: String, activity: Activity) = HomeMainScreen.showCustomToast(toast, message, activity)
        }
    }

    class GetRecentLocationAddressAdapter(val location: SelectLocation, mData: List<SearchPlaceLocation>) :
        TwoLineAdapter<SearchPlaceLocation>(mData) {
        /**
         * The place name goes on the first line and its address on the second.
         */
        override fun lines(item: SearchPlaceLocation) = item.placeName to item.placeAddress
        override fun listener(position: Int) = VotingActivityGetWalletAdapterClickListener(location, this, position, 24)
    }
}

// The places picked before, newest first.
private fun DatabaseHandler.allPlaceSearch() =
    readableDatabase.rawQuery("SELECT place_name, place_address, place_id, place_lat, place_long FROM PlaceSearch ORDER BY id DESC", null).use { c ->
        generateSequence {
            // generateSequence stops at the first null, which comes when the cursor has no next
            // row. toList runs inside use, so the cursor is closed only after every row has been
            // read.
            if (!c.moveToNext()) null else SearchPlaceLocation().apply {
                // Columns are read by index, in the order the SELECT lists them.
                placeName = c.getString(0); placeAddress = c.getString(1); placeId = c.getString(2); placeLat = c.getString(3); placeLong = c.getString(4)
            }
        }.toList()
    }

// A fetched search result: kept among the recent places and confirmed like any other choice.
class SelectLocationPlaceFetchCallback(
    private val location: SelectLocation,
    private val adapter: SelectLocation.GetLocationAddressAdapter,
    private val position: Int
) : (FetchPlaceResponse) -> Unit {
    /**
     * The place is saved to PlaceSearch first, so it appears among the recent places on the next
     * visit. Its name, address and coordinates then go to LocationConfirmScreen, and this screen
     * finishes. LocationConfirmScreen's back button recreates it.
     */
    override fun invoke(response: FetchPlaceResponse) {
        val place = SearchPlaceLocation()
        place.placeId = response.place.id
        place.placeName = response.place.displayName
        place.placeAddress = response.place.formattedAddress
        // Coordinates are turned into strings because LocationConfirmScreen reads them with
        // getStringExtra.
        place.placeLat = response.place.location!!.latitude.toString()
        place.placeLong = response.place.location!!.longitude.toString()
        DatabaseHandler(location, 1).addContact(place)
        location.startActivity(
            Intent(location, LocationConfirmScreen::class.java).putExtra("primaryText", place.placeName)
                .putExtra("secondaryText", place.placeAddress).putExtra("latitude", place.placeLat).putExtra("longitude", place.placeLong)
        )
        location.finish()
        location.overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
    }
}

/**
 * Shows a "Place not found" toast through the adapter class's helper when a place fetch fails.
 */
class SelectLocationFailureListener(
    private val adapter: SelectLocation.GetLocationAddressAdapter,
    private val location: SelectLocation
) : OnFailureListener {
    override fun onFailure(e: Exception) =
        SelectLocation.GetLocationAddressAdapter.showCustomToast(Toast(location), "Place not found", location)
}
