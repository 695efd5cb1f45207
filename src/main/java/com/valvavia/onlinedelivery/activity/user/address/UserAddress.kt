/*
 * Shows the signed-in user's saved addresses in a list, fetches them from the server and falls
 * back to an empty-state panel. onCreate sets up the window, views and the add button. If the
 * "New_AppLogin" flag is true, it calls getUserAddressDetails directly, or opens a no-internet
 * dialog whose callback calls it once a connection appears. getUserAddressDetails sends the stored
 * user id, keeps only addresses with usable coordinates, and switches between addressList and
 * noAddressStatus. The lateinit fields are assigned in onCreate, so they must be set before any
 * fetch or callback reads them.
 */
package com.valvavia.onlinedelivery.activity.user.address

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.user.GetAddressAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressDetails
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressDetails.SevaganGetUserAddress
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressInput
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint(
    "SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged",
    "RecyclerView"
)
class UserAddress : AppCompatActivity() {

    /**
     * Supplies the login flag and the user id that onCreate, onResume and getUserAddressDetails
     * read.
     */
    lateinit var appPreferences: `WorkDatabase$1`
    lateinit var addAddressButton: LinearLayout
    lateinit var addressList: RecyclerView
    /**
     * Empty-state panel; it is shown whenever addressList is hidden, and the two views are
     * switched as a pair.
     */
    lateinit var noAddressStatus: RelativeLayout

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // requestFeature has to come before setContentView; Android throws if a window feature is
        // requested after content is added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        setContentView(R.layout.activity_user_address)

        // Pads the root view by the system-bar insets so content sits clear of the status and
        // navigation bars; returning insets unchanged still passes them to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }
        val backButton = findViewById<AppCompatImageView>(R.id.back_button)
        backButton.setOnClickListener { onBackPressed() }

        appPreferences = `WorkDatabase$1`(this, 6)

        addAddressButton = findViewById(R.id.add_address_button)
        addressList = findViewById(R.id.address_list)
        noAddressStatus = findViewById(R.id.no_address_status)

        addAddressButton.setOnClickListener {
            // The extras describe a new address rather than an edit: edit_mode "no" with an empty
            // address_id, plus the string "UserProfileActivity" under "activity".
            val addLogin = Intent(this@UserAddress, AddUserAddress::class.java).putExtra("edit_mode", "no")
                .putExtra("address_id", "").putExtra("activity", "UserProfileActivity")
            startActivity(addLogin)
            // Finishing here keeps this screen off the back stack under the add screen, so coming
            // back to the list means starting a new instance.
            finish()
            overridePendingTransition(
                com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_enter,
                com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_exit
            )
        }

        // With the flag false, no request is sent and the empty panel is shown straight away.
        if (appPreferences.getBool("New_AppLogin")) {
            if (ApiUtils.hasNetwork(this)) {
                getUserAddressDetails()
            } else {
                // Offline: show the no-internet dialog and react once the connection state changes
                NoInternetDialogSignal.Builder(
                    this,
                    lifecycle
                ).apply {
                    dialogProperties.apply {
                        connectionCallback = object : ConnectionCallback {
                            // The dialog reports each connection change here, so the list can be
                            // fetched several times while it stays open; losing the connection
                            // hides the list.
                            override fun hasActiveConnection(hasActiveConnection: Boolean) {
                                if (hasActiveConnection) {
                                    getUserAddressDetails()
                                } else {
                                    addressList.visibility = View.GONE
                                    noAddressStatus.visibility = View.VISIBLE
                                }
                            }
                        }

                        noInternetConnectionTitle = "No Internet"
                        noInternetConnectionMessage = "Check your Internet connection and try again"
                        showInternetOnButtons = true
                        pleaseTurnOnText = "Please turn on"
                        wifiOnButtonText = "Wifi"
                        mobileDataOnButtonText = "Mobile data"

                        onAirplaneModeTitle = "No Internet"
                        onAirplaneModeMessage = "You have turned on the airplane mode."
                        pleaseTurnOffText = "Please turn off"
                        airplaneModeOffButtonText = "Airplane mode"
                        showAirplaneModeOffButtons = true
                    }
                }.build()
            }
        } else {
            addressList.visibility = View.GONE
            noAddressStatus.visibility = View.VISIBLE
        }
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onBackPressed()"))
    override fun onBackPressed() {
        // overridePendingTransition right after finish replaces the default closing animation with
        // a slide to the right.
        super.onBackPressed()
        finish()
        overridePendingTransition(
            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_left,
            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_right
        )
    }

    fun getUserAddressDetails(){
        // The list is shown before the request returns, while noAddressStatus keeps its current
        // state until a callback sets both views.
        addressList.visibility = View.VISIBLE
        try {
            val objects = GetUserAddressInput()
            // The integer id from appPreferences is sent as a string in the request body.
            objects.userId = appPreferences.getInt("USERID").toString()
            // enqueue returns at once and runs the call in the background, so the surrounding try
            // only covers building and queuing the request, not the callbacks.
            ApiUtils.apiService(this).getUserAddress(objects).enqueue(object :
                Callback<GetUserAddressDetails> {
                // Any transport or conversion error lands here and shows the empty panel.
                override fun onFailure(call: Call<GetUserAddressDetails>, t: Throwable) {
                    addressList.visibility = View.GONE
                    noAddressStatus.visibility = View.VISIBLE
                }
                override fun onResponse(
                    call: Call<GetUserAddressDetails>,
                    response: Response<GetUserAddressDetails>
                ) {
                    // isSuccessful is true only for HTTP 2xx codes; other codes take the else
                    // branch below.
                    if (response.isSuccessful) {
                        val objects: GetUserAddressDetails = response.body()!!
                        val itemList1 = objects.userAddressArrayList
                        val itemList: ArrayList<SevaganGetUserAddress> = ArrayList()
                        // A null or empty server list leaves itemList empty, which later selects
                        // the empty panel.
                        if (!itemList1.isNullOrEmpty()){
                            for (i in itemList1.indices){
                                if (itemList1[i].latitude != null){
                                    if (itemList1[i].longitude != null){
                                        // The coordinates are compared as strings. For example,
                                        // latitude "12.9" with longitude "0.0" drops the entry,
                                        // and only entries where neither value is null or exactly
                                        // "0.0" are kept.
                                        if (itemList1[i].latitude != "0.0"){
                                            if (itemList1[i].longitude != "0.0"){
                                                itemList.add(itemList1[i])
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // false keeps the normal item order.
                        addressList.layoutManager = LinearLayoutManager(this@UserAddress, LinearLayoutManager.VERTICAL, false)
                        if (itemList.isNotEmpty()) {
                            // A new adapter is built from the filtered list on every successful
                            // response, replacing any earlier one.
                            val listAdapter = GetAddressAdapter(this@UserAddress, itemList)
                            addressList.adapter = listAdapter
                            addressList.visibility = View.VISIBLE
                            noAddressStatus.visibility = View.GONE
                        } else {
                            addressList.visibility = View.GONE
                            noAddressStatus.visibility = View.VISIBLE
                        }
                    } else {
                        addressList.visibility = View.GONE
                        noAddressStatus.visibility = View.VISIBLE
                    }
                }
            })
        } catch (e:Exception){
            // If building or queuing the request throws, the error is only printed, and
            // addressList stays visible from the start of this method.
            e.printStackTrace()
        }
    }

    /**
     * This also runs right after onCreate, so a logged-in first start with network sends the address
     * request twice. It also refreshes the list each time the screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        try {
            // Unlike onCreate, no dialog opens when offline; the views just keep whatever state
            // they were last left in.
            if (appPreferences.getBool("New_AppLogin") && ApiUtils.hasNetwork(this)){
                getUserAddressDetails()
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }
}
