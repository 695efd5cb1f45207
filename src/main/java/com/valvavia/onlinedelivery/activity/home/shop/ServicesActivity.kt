/*
 * Hosts a nearby-services screen whose body is a HomeFragment placed in the home_fragments
 * container. onCreate sets up the window and insets, opens `WorkDatabase$1` as appPreferences, and
 * then takes one of two paths. With a network it sends the saved location and loads the fragment.
 * Without one it builds a no-internet dialog tied to the activity lifecycle. onResume repeats the
 * network path each time the activity returns to the foreground, and updateLocation reads every
 * value it sends from appPreferences.
 */
package com.valvavia.onlinedelivery.activity.home.shop

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentTransaction
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.google.zxing.MultiFormatWriter
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.fragment.HomeFragment
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByInput
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

@Suppress("DEPRECATION")
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams",
    "NotifyDataSetChanged", "RecyclerView"
)
class ServicesActivity : AppCompatActivity() {

    /**
     * Set in onCreate before updateLocation can run, and onResume always follows onCreate, so
     * every read in this class finds it set.
     */
    lateinit var appPreferences: `WorkDatabase$1`
    internal var permissionsToRequest = ArrayList<String>()

    /**
     * replace removes any fragment already in home_fragments. On first launch, onCreate and
     * onResume both call this, and only one instance is kept.
     */
    fun loadFragment(homeFragment: HomeFragment) {
        // commit throws IllegalStateException if it is called after the activity state has been
        // saved. Both handlers only print the trace, so in that case the container keeps whatever
        // it showed before.
        try {
            val fm = supportFragmentManager
            val fragmentTransaction = fm.beginTransaction()
            fragmentTransaction.replace(R.id.home_fragments, homeFragment, null)
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragmentTransaction.commit()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @Override
    override fun onBackPressed() {
        // The back button in the layout also calls this. The slide animation plays after finish,
        // so leaving this screen always uses the left-in and right-out slide.
        super.onBackPressed()
        finish()
        overridePendingTransition(
            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_left, com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_right)
    }


    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // light status bar icons
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // requestFeature has to come before setContentView, or the framework throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.fragment_service_home)

        // Pads the root view by the system bar insets. The insets are returned unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)){ v, insets ->
            val systemBars =insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                bottom = systemBars.bottom,
                right = systemBars.right
            )
            insets
        }

        appPreferences = `WorkDatabase$1`(this@ServicesActivity, 6)

        //Check Internet
        if ( ApiUtils.hasNetwork(this@ServicesActivity)) {
            updateLocation()
            loadFragment(HomeFragment())
        } else NoInternetDialogSignal.Builder(
            this,
            lifecycle
        ).apply {
            dialogProperties.apply {
                connectionCallback = ShopListConnectionCallback(this@ServicesActivity, 22)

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


        val sectionTitle = findViewById<AppCompatTextView>(R.id.section_title2)
        // Kotlin string concatenation turns a null from getStr into the text "null". A missing
        // SERVICE_NAME therefore shows as "Near By null".
        sectionTitle.text = "Near By "+appPreferences.getStr("SERVICE_NAME")
        val backButton = findViewById<AppCompatImageView>(R.id.back_button)
        backButton.setOnClickListener {
            onBackPressed()
        }
    }


    override fun onResume() {
        super.onResume()
        try {
            // This runs on every resume with a network, not only the first. Coming back from
            // another screen replaces the shown HomeFragment with a fresh instance and sends the
            // location again.
            if ( ApiUtils.hasNetwork(this@ServicesActivity)) {
                updateLocation()
                loadFragment(HomeFragment())
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun updateLocation() {
        // The request is built only while the New_AppLogin flag is true.
        if (appPreferences.getBool("New_AppLogin")) {
            val input = GetNearByInput()
            input.serviceId = appPreferences.getInt("SERVICE_ID")
            val lat = appPreferences.getStr("HOME_USER_LAT")
            // The `!!` throws if HOME_USER_LAT or HOME_USER_LONG is missing. Called from onCreate,
            // that exception is not caught, while onResume's try block only prints it.
            input.latitude = lat!!
            val lng = appPreferences.getStr("HOME_USER_LONG")
            input.longitude = lng!!
            input.userId = appPreferences.getInt("USERID")
            val apiService = ApiUtils.apiService(this@ServicesActivity)
            // enqueue sends the request off the main thread and returns at once. The response goes
            // to the object passed in, and nothing here waits for it.
            apiService.updateLocation(input).enqueue(MultiFormatWriter(27))
        }
    }
}
