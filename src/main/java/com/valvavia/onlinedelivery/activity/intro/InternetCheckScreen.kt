/*
 * Shows a status screen whose title, image and message switch to no-internet text when the device
 * has no connected network. The check runs once in onCreate through the ConnectivityManager's
 * active NetworkInfo. When a connection exists, the views keep whatever the layout defines, and
 * nothing updates them if connectivity changes later.
 */
package com.valvavia.onlinedelivery.activity.intro

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import com.valvavia.onlinedelivery.R

@Suppress("DEPRECATION")
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams",
    "NotifyDataSetChanged", "RecyclerView"
)
class InternetCheckScreen : AppCompatActivity() {

    /**
     * All four views are bound in onCreate right after setContentView. Touching them before that
     * throws.
     */
    lateinit var image: ImageView
    lateinit var name: AppCompatTextView
    lateinit var message: AppCompatTextView
    lateinit var backButton: ImageView
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // light status bar icons
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_permission_confirm)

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

        backButton = findViewById(R.id.back_button)
        name = findViewById(R.id.name)
        image = findViewById(R.id.image)
        message = findViewById(R.id.message)
        backButton.setOnClickListener {
            // onBackPressed is not overridden here, so the back button gets the default behaviour
            // with no custom transition.
            onBackPressed()
        }

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var activeNetwork: NetworkInfo? = null
        // activeNetworkInfo is null when there is no default network, so activeNetwork stays null
        // in that case.
        if (connectivityManager.activeNetworkInfo != null) {
            activeNetwork = connectivityManager.activeNetworkInfo
        }
        // Both a null network and one that exists but is not connected count as offline. Only then
        // are the three views overwritten.
        if(!(activeNetwork != null && activeNetwork.isConnected)) {
            name.text = "No Internet Connection"
            image.setImageResource(R.drawable.network)
            message.text = "Please enable your internet in your setting."
        }

    }

}
