/*
 * Starts the test server, opens ImageActivity on one of its image URLs, and waits until the
 * PhotoView holds a bitmap.
 */
package com.valvavia.onlinedelivery.image

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.github.chrisbanes.photoview.PhotoView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.TestApp
import com.valvavia.onlinedelivery.activity.ImageActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J27: the image viewer shows the picture it is given, downloaded from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageViewerTest {
    @Test
    fun showsPicture() {
        val url = TestApp.start().baseUrl() + "img/product-1.png"
        val viewer = Robolectric.buildActivity(ImageActivity::class.java, Intent().putExtra("image_file", url)).setup().get()
        val image = viewer.findViewById<PhotoView>(R.id.image)
        // The picture arrives off the main thread. The loop waits up to 100 rounds of 50 ms, about
        // 5 seconds, and idles the main looper each round so a posted result can be applied.
        for (i in 0 until 100) {
            if (image.drawable is BitmapDrawable) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(image.drawable is BitmapDrawable)
    }
}
