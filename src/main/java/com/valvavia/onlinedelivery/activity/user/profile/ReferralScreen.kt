/*
 * Reads the referral code once, when the screen is created, and shows it. The copy and share
 * listeners capture that same value, so a code cached later is seen only after the screen is
 * created again.
 */
package com.valvavia.onlinedelivery.activity.user.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

/** The user's own referral code (USERREFERRALCODE, cached by the profile), to copy or share. */
class ReferralScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral)
        val code = `WorkDatabase$1`(this, 6).getStr("USERREFERRALCODE")
        findViewById<AppCompatTextView>(R.id.referral_code).text = code
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.copy_clipboard).setOnClickListener {
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("referral_code", code))
            UserProfileActivity.showCustomToast(Toast(this), "Referral code copied", this)
        }
        findViewById<View>(R.id.referral).setOnClickListener {
            // With the code ABC12 this gives "Use my referral code ABC12 when you join ", followed
            // by the app_name string.
            val text = "Use my referral code $code when you join " + getString(R.string.app_name)
            // The ACTION_SEND intent is wrapped in a chooser with no title, so the user picks the
            // app to share through.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
        }
    }

    /**
     * Back only finishes this screen, with a slide to the right.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
    }
}
