/*
 * Shows a web page in a full-screen WebView when online, opened with a link passed in the
 * launching intent, or shows a no-internet dialog when offline. onCreate sets the window colours
 * and inset padding, wires the back arrow to the same path as the system back action, and
 * configures the WebView. The network check runs once, at creation. A link is loaded only if
 * isWebUrl accepts its scheme; otherwise a fixed default page loads instead. Back navigation
 * always opens the home screen and finishes this activity rather than returning to the previous
 * screen.
 */
package com.valvavia.onlinedelivery.activity.notification

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle

import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.json.ApiUtils

import org.imaginativeworld.oopsnointernet.R as OopsR
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class NotificationWebView : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other use, so it is set once the layout is inflated.
     */
    private lateinit var webView: WebView
    /**
     * Stays null unless the intent carries a "linkUrl" extra; null or empty selects the default
     * page.
     */
    private var webContent: String? = null

    override fun onBackPressed() {
        // Starts the home screen explicitly, so back goes home even when this screen was reached
        // from somewhere else.
        startActivity(Intent(this@NotificationWebView, HomeMainScreen::class.java))
        finish()
        // Called after finish so the slide-in-left / slide-out-right animation replaces the
        // default exit transition.
        overridePendingTransition(
            AnimR.anim.animate_slide_in_left,
            AnimR.anim.animate_slide_out_right
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        setContentView(R.layout.activity_webview)

        val main: View = findViewById(R.id.main)
        // Pads the root view so content clears the system bars and any display cutout, plus a
        // fixed extra margin.
        ViewCompat.setOnApplyWindowInsetsListener(main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

            // Uses the larger of bar and cutout height; for a 48px status bar and an 80px notch
            // the top base is 80.
            val verticalInset = maxOf(systemBars.top, displayCutout.top)
            val bottomInset = maxOf(systemBars.bottom, displayCutout.bottom)

            // Converts 23dp and 20dp to pixels; at density 2.0 these are 46px and 40px, so the
            // example top padding is 80 + 46 = 126.
            val topInsetPx = (23 * resources.displayMetrics.density).toInt()
            val bottomInsetPx = (20 * resources.displayMetrics.density).toInt()

            v.updatePadding(
                left = systemBars.left + displayCutout.left,
                top = verticalInset + topInsetPx,
                right = systemBars.right + displayCutout.right,
                bottom = bottomInset + bottomInsetPx
            )
            // Returns the insets unconsumed so child views can still read them.
            insets
        }

        // Now handle the back button
        val backButton: ImageView = findViewById(R.id.back_button)
        backButton.setOnClickListener {
            // Shares the system back behaviour, so both paths go to the home screen.
            onBackPressed()
        }

        webView = findViewById(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.loadsImagesAutomatically = true
        webView.settings.allowContentAccess = true
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.builtInZoomControls = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.displayZoomControls = true
        webView.settings.minimumFontSize = 14
        webView.settings.setNeedInitialFocus(true)

        // Setting a WebViewClient keeps link navigation inside this WebView rather than handing
        // URLs to another app.
        webView.webChromeClient = object : WebChromeClient() {

        }

        webView.webViewClient = object : WebViewClient() {

        }

        webView.requestFocus()

        // Checked only at creation; if the network comes back later, this screen does not load the
        // page on its own.
        if (ApiUtils.hasNetwork(this@NotificationWebView)) {

            if (intent.extras != null) {
                intent.getStringExtra("App_Content")
                // Only the "linkUrl" extra is kept.
                webContent = intent.getStringExtra("linkUrl")
            }

            // Fall back to the default page when no web link was passed
            if (!webContent.isNullOrEmpty() && isWebUrl(webContent!!)) {
                // The !! is safe here because the line above has already ruled out null.
                webView.loadUrl(webContent!!)
            } else {
                webView.loadUrl("https://homepage.example/")
            }

        } else {
            val lifecycle: Lifecycle = lifecycle

            // Every field starts empty or off; the blocks below overwrite them, and the last
            // assignments, the string literals and enabled buttons, are the values the dialog
            // receives.
            val propertiesSignal = DialogPropertiesSignal().apply {
                noInternetConnectionTitle = ""
                noInternetConnectionMessage = ""
                showInternetOnButtons = false
                pleaseTurnOnText = ""
                wifiOnButtonText = ""
                mobileDataOnButtonText = ""

                onAirplaneModeTitle = ""
                onAirplaneModeMessage = ""
                pleaseTurnOffText = ""
                airplaneModeOffButtonText = ""
                showAirplaneModeOffButtons = false
                connectionCallback = null
            }

            propertiesSignal.run {
                noInternetConnectionTitle = getString(OopsR.string.default_title)
                noInternetConnectionMessage = getString(OopsR.string.default_message)
                showInternetOnButtons = true
                pleaseTurnOnText = getString(OopsR.string.please_turn_on)
                wifiOnButtonText = getString(OopsR.string.wifi)
                mobileDataOnButtonText = getString(OopsR.string.mobile_data)

                onAirplaneModeTitle = getString(OopsR.string.default_title)
                onAirplaneModeMessage = getString(OopsR.string.default_airplane_mode_message)
                pleaseTurnOffText = getString(OopsR.string.please_turn_off)
                airplaneModeOffButtonText = getString(OopsR.string.airplane_mode)
            }

            propertiesSignal.connectionCallback = object : ConnectionCallback {
                override fun hasActiveConnection(hasActiveConnection: Boolean) {
                }
            }

            propertiesSignal.noInternetConnectionTitle = "No Internet"
            propertiesSignal.noInternetConnectionMessage =
                "Check your Internet connection and try again"

            propertiesSignal.showInternetOnButtons = true
            propertiesSignal.pleaseTurnOnText = "Please turn on"
            propertiesSignal.wifiOnButtonText = "Wifi"
            propertiesSignal.mobileDataOnButtonText = "Mobile data"

            propertiesSignal.onAirplaneModeTitle = "No Internet"
            propertiesSignal.onAirplaneModeMessage = "You have turned on the airplane mode."

            propertiesSignal.pleaseTurnOffText = "Please turn off"
            propertiesSignal.airplaneModeOffButtonText = "Airplane mode"
            propertiesSignal.showAirplaneModeOffButtons = true

            // The dialog receives this activity's lifecycle along with the final properties.
            NoInternetDialogSignal(this, lifecycle, propertiesSignal)
        }
    }

    private fun isWebUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase()
        return scheme == "http" || scheme == "https"
    }
}
