package com.valvavia.onlinedelivery.activity.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.user.UserLogin

/**
 * Login or go on without it. Skip and back go on to the location step, or back to the home screen
 * when opened from there ("activity" = "Home").
 */
class LoginIntroScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_intro)
        findViewById<View>(R.id.login_button).setOnClickListener {
            open(Intent(this, UserLogin::class.java).putExtra("activity", "HomeActivity"))
        }
        findViewById<View>(R.id.skip_button).setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        val home = intent.getStringExtra("activity") == "Home"
        open(Intent(this, if (home) HomeMainScreen::class.java else PermissionScreen::class.java))
    }

    private fun open(intent: Intent) {
        startActivity(intent)
        finish()
        overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
    }
}
