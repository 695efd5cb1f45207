package com.valvavia.onlinedelivery.utils

import android.app.Application
import android.content.Context
import android.net.Uri
import com.google.firebase.FirebaseApp
import java.io.File

// App helper that the original build kept under androidx's FragmentAnim name.
object AppHelper {
    // The image pickers hand back file URIs.
    fun getFile(context: Context, uri: Uri) = File(uri.path!!)

    fun initialize(application: Application) {
        FirebaseApp.initializeApp(application)
    }
}
