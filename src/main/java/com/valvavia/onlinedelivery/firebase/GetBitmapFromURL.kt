package com.valvavia.onlinedelivery.firebase

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import java.net.URL

// Downloads the notification picture off the main thread, then posts the same notification again
// with the picture. A failed download leaves the notification without one.
class GetBitmapFromURL(private val holder: BigPictureNotification, private val imageUrl: String?) :
    AsyncTask<Void, Void, Bitmap?>() {
    override fun doInBackground(vararg params: Void?): Bitmap? = try {
        URL(imageUrl).openStream().use(BitmapFactory::decodeStream)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    override fun onPostExecute(result: Bitmap?) {
        if (result != null) holder.notificationManager!!.notify(
            1001, holder.notificationBuilder!!.setStyle(holder.bigPictureStyle!!.bigPicture(result)).build()
        )
    }
}
