/*
 * Shows one app content page in a web view. Each open fetches the list of page links, picks one by
 * the intent's extras and loads it. Back may restart the cart, then closes this screen with a
 * slide animation.
 */
package com.valvavia.onlinedelivery.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.GetAPIKey
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * An app content page (App_Content privacy_policy, terms, contact_us, about_us, refund, policy) in
 * a web view: that page's own link of get_app_control.php. Opened from the cart ("activity" =
 * "cartActivity"), it is the refund policy and back returns there.
 */
class AppDetails : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val webView: WebView = findViewById(R.id.webview)
        webView.webViewClient = WebViewClient()
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        // The link is fetched on every open rather than passed in, so the web view stays empty
        // until the answer arrives.
        ApiUtils.apiService(this).getAPIKey().enqueue(object : Callback<GetAPIKey> {
            override fun onResponse(call: Call<GetAPIKey>, response: Response<GetAPIKey>) {
                // A non-success response or an answer without a content list returns here
                // silently. Only transport errors reach onFailure and its toast.
                val links = response.body()?.contentList ?: return
                // App_Content is read first, so it wins when both extras are set. Example:
                // App_Content "about_us" with activity "cartActivity" loads the about page. No
                // extra at all loads terms and conditions.
                val link = when (intent.getStringExtra("App_Content") ?: intent.getStringExtra("activity")) {
                    "privacy_policy" -> links.privacyPolicy
                    "contact_us" -> links.contactUs
                    "about_us" -> links.aboutUs
                    "refund", "cartActivity" -> links.refundPolicy
                    "policy" -> links.policy
                    else -> links.termsConditions
                }
                // A null link for the chosen page leaves the view blank.
                webView.loadUrl(link ?: return)
            }

            override fun onFailure(call: Call<GetAPIKey>, t: Throwable) {
                Toast.makeText(applicationContext, t.localizedMessage ?: "Unable to load page", Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun onBackPressed() {
        // The cart is started anew only for the cart caller; other callers just finish.
        if (intent.getStringExtra("activity") == "cartActivity") startActivity(Intent(this, CartListActivity::class.java))
        finish()
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }
}
