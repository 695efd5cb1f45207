/*
 * Takes a location handed over in intent extras and makes it the home location. onCreate shows the
 * two address lines. The confirm tap writes both coordinates and both lines to AppPreferences
 * under the HOME_USER_ keys and sets the two flags. It then opens HomeMainScreen at position 1 and
 * closes this screen. Back reopens SelectLocation instead of popping to the previous screen.
 */
package com.valvavia.onlinedelivery.activity.location

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.utils.AppPreferences

/**
 * Shows the picked location (extras primaryText, secondaryText, latitude, longitude); confirming
 * makes it the home location and opens the home screen.
 */
class LocationConfirmScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_confirm)
        // These two values are captured by the confirm listener, so the text shown and the address
        // lines stored are always the same strings.
        val primary = intent.getStringExtra("primaryText")
        val secondary = intent.getStringExtra("secondaryText")
        findViewById<TextView>(R.id.primaryText).text = primary
        findViewById<TextView>(R.id.secondaryText).text = secondary
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.confirm_button).setOnClickListener {
            val appPreferences = AppPreferences(this)
            // Coordinates are stored exactly as the string extras arrive, with no parsing. A
            // missing extra reaches setStr as null.
            appPreferences.setStr("HOME_USER_LAT", intent.getStringExtra("latitude"))
            appPreferences.setStr("HOME_USER_LONG", intent.getStringExtra("longitude"))
            appPreferences.setStr("HOME_USER_ADDRESS1", primary)
            appPreferences.setStr("HOME_USER_ADDRESS2", secondary)
            appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
            appPreferences.setBool("MAP_GPS", true)
            startActivity(Intent(this, HomeMainScreen::class.java).putExtra("position", 1))
            finish()
            overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
        }
    }

    // Back to the location picker, which closed when this screen opened.
    override fun onBackPressed() {
        // There is no super call, so this screen is always replaced by a fresh SelectLocation
        // rather than popped.
        startActivity(Intent(this, SelectLocation::class.java))
        finish()
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }
}
