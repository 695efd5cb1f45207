/*
 * Checks whether the app has a network connection, fine location permission and an enabled
 * location provider. It shows a matching title, image and message, then moves on to
 * LoadingLocationScreen. onCreate checks the network first. Without it, a no-internet dialog is
 * shown, and the activity recreates itself when a connection returns, so every check runs again.
 * With a network, the permission result is stored in location_status before buildGoogleApiClient
 * records provider state in gps_status, and loadScreen reads both flags to build the "gps" extra.
 */
package com.valvavia.onlinedelivery.activity.intro

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.Window
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.location.LoadingLocationScreen
import com.valvavia.onlinedelivery.json.ApiUtils
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class PermissionScreen : AppCompatActivity() {


    lateinit var image :ImageView
    lateinit var name: AppCompatTextView
    lateinit var message: AppCompatTextView
    lateinit var backButton: ImageView

    /**
     * True when either the GPS or the network provider is enabled. It only means something after
     * buildGoogleApiClient or onActivityResult has run.
     */
    var gps_status = false
    /**
     * Set in onCreate before any path reaches loadScreen, which uses it to choose which flag is
     * sent as the "gps" extra.
     */
    var location_status = false
    /**
     * Matched against the request code in onActivityResult. Results carrying any other code are
     * ignored there.
     */
    val REQUEST_CODE = 1001


    /**
     * If anything in the try block throws, the stack trace is printed and loadScreen is never
     * called, so the activity stays open with its current text.
     */
    @SuppressLint("ServiceCast")
    fun buildGoogleApiClient() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            // Location counts as off only when both providers are disabled. For example, GPS off
            // with the network provider on still takes the enabled branch and sets gps_status to
            // true.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ) {
                gps_status = false
                name.text = "No GPS Enabled"
                image.setImageResource(R.mipmap.ic_launcher_round)
                message.text = "Your GPS Connections is currently not available, Please check or try again."
                loadScreen()
            } else {
                gps_status = true
                name.text = "Both Location Permission and GPS are Enabled"
                image.setImageResource(R.mipmap.ic_launcher_round)
                message.text = "Your Location Permission and GPS Connections both are enabled."
                loadScreen()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both branches put the same "gps" key but with different flags. The value is true only when
     * permission was granted and a provider is enabled. Permission granted with providers off
     * gives false, and permission denied always gives false, since location_status is false in
     * that branch.
     */
    fun loadScreen(){
        if (location_status){
            startActivity(Intent(this@PermissionScreen, LoadingLocationScreen::class.java).putExtra("gps",gps_status))
            // Finishing here removes this screen from the back stack, so pressing back on the next
            // screen does not return to it.
            finish()
            // Called right after startActivity and finish so the slide-left pair animates this
            // switch.
            overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
        } else {
            startActivity(Intent(this@PermissionScreen, LoadingLocationScreen::class.java).putExtra("gps",location_status))
            finish()
            overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // 0 is the value of Activity.RESULT_CANCELED. Only that result code is handled; any
            // other result leaves the screen unchanged.
            if (resultCode == 0) {
                val provider =
                    Settings.Secure.getString(contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
                // A null or empty provider list is treated as GPS being off. Any other value
                // counts as enabled.
                if (!provider.isNullOrEmpty()) {
                    gps_status = true
                    name.text = "Both Location Permission and GPS Enabled"
                    image.setImageResource(R.mipmap.ic_launcher_round)
                    message.text = "Your Location Permission and GPS Connections both are enabled."
                    loadScreen()
                } else {
                    gps_status = false
                    name.text = "No GPS Enabled"
                    image.setImageResource(R.mipmap.ic_launcher_round)
                    message.text = "Your GPS Connections is currently not available, Please check or try again."
                    loadScreen()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // The slide-in-left and slide-out-right pair runs the opposite way from the slide-left
        // transition used when moving forward.
        finish()
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        // Light status bar appearance is turned off, so status bar icons are drawn light on the
        // colorPrimaryDark background set below.
        WindowCompat.getInsetsController(window,window.decorView).isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)

        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_permission_confirm)
        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        backButton = findViewById(R.id.back_button)
        name = findViewById(R.id.name)
        image = findViewById(R.id.image)
        message = findViewById(R.id.message)

        // Routes through onBackPressed so the back button gets the same finish and slide-right
        // transition as the system back action.
        backButton.setOnClickListener { onBackPressed() }

        if (ApiUtils.hasNetwork(this)) {
            // Only ACCESS_FINE_LOCATION is checked, so a coarse-only grant takes the denied
            // branch.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                // Must be set before buildGoogleApiClient runs, because that call ends in
                // loadScreen, which reads this flag.
                location_status = true
                buildGoogleApiClient()
            } else {
                location_status = false
                name.text = "Location Permission Need to Enable"
                image.setImageResource(R.mipmap.ic_launcher_round)
                message.text = "Please enable your location permission in your setting."
                // Navigates at once without requesting the permission. The next screen receives
                // "gps" as false.
                loadScreen()
            }
        } else {
            // The builder is given this activity's lifecycle along with the activity itself.
            NoInternetDialogSignal.Builder(
                this,
                lifecycle
            ).apply {
                dialogProperties.apply {

                    // These resource-based values are overwritten by the literal strings assigned
                    // further down in the same apply block, because the later assignments replace
                    // them.
                    noInternetConnectionTitle = getString(org.imaginativeworld.oopsnointernet.R.string.default_title)
                    noInternetConnectionMessage = getString(org.imaginativeworld.oopsnointernet.R.string.default_message)
                    showInternetOnButtons = true
                    pleaseTurnOnText = getString(org.imaginativeworld.oopsnointernet.R.string.please_turn_on)
                    wifiOnButtonText = getString(org.imaginativeworld.oopsnointernet.R.string.wifi)
                    mobileDataOnButtonText = getString(org.imaginativeworld.oopsnointernet.R.string.mobile_data)

                    onAirplaneModeTitle = getString(org.imaginativeworld.oopsnointernet.R.string.default_title)
                    onAirplaneModeMessage = getString(org.imaginativeworld.oopsnointernet.R.string.default_airplane_mode_message)
                    pleaseTurnOffText = getString(org.imaginativeworld.oopsnointernet.R.string.please_turn_off)
                    airplaneModeOffButtonText = getString(org.imaginativeworld.oopsnointernet.R.string.airplane_mode)
                    showAirplaneModeOffButtons = true

                    // On a true callback, recreate reruns onCreate, which repeats the network,
                    // permission and provider checks. A false callback does nothing.
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            if (hasActiveConnection) {
                                recreate()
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
            // This branch never calls loadScreen, so the activity stays on this message until the
            // connection callback recreates it or the user goes back.
            name.text = "No Internet Connection"
            image.setImageResource(R.drawable.network)
            message.text = "Please enable your internet in your setting."
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Acts only for request code 99 when the first result is a grant. A denial or an empty
            // result array, such as from an interrupted request, leaves the screen as it is.
            99 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient()
            }
        }
    }

}
