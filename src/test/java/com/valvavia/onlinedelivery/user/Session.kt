package com.valvavia.onlinedelivery.user

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.TestApp
import com.valvavia.onlinedelivery.activity.AppDetails
import com.valvavia.onlinedelivery.utils.AppPreferences
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A started app: what the application class and the libraries' init providers set up, the delivery
 * location and app controls the start screens keep, and (userId != 0) the sign-in the OTP screen keeps.
 */
object Session {
    fun start(userId: Int = 1) {
        TestApp.start()
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        FacebookSdk.sdkInitialize(app)
        AppPreferences(app).apply {
            setStr("HOME_USER_LAT", "12.9716"); setStr("HOME_USER_LONG", "77.5946"); setStr("HOME_USER_ADDRESS2", "MG Road, Bengaluru"); setStr("Cart_Limit", "25")
            if (userId != 0) { setBool("New_AppLogin", true); setInt("USERID", userId) }
        }
    }

    /** A call to the backend stand-in, as the server's other clients (the shop, the delivery partner, the SMS gateway) make. */
    fun post(path: String, body: String): JsonObject = OkHttpClient().newCall(Request.Builder().url(TestApp.server.baseUrl() + path)
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /** Lets two seconds of network answers and posted work arrive. */
    fun idle() { for (i in 0 until 40) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }

    /** The list's rows, laid out on a tall screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The link that the app content page opened by [intent] loads. */
    fun page(intent: Intent): String? =
        shadowOf(Robolectric.buildActivity(AppDetails::class.java, intent).setup().get().also { idle() }.findViewById<WebView>(R.id.webview)).lastLoadedUrl
}
