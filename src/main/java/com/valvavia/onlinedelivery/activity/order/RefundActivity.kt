package com.valvavia.onlinedelivery.activity.order

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valvavia.onlinedelivery.activity.AppDetails

/** The refund policy: the app content page "refund", opened in its place. */
class RefundActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, AppDetails::class.java).putExtra("App_Content", "refund"))
        finish()
    }
}
