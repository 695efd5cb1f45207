// Stand-in for the dhaval2404 ImagePicker (which no registry serves): opens the system's image chooser; the picked image's Uri comes back as the result's data.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import com.github.dhaval2404.imagepicker.constant.ImageProvider

class ImagePicker {

    class Builder(private val activity: Activity) {
        var imageProvider = ImageProvider.GALLERY
        var imageProviderInterceptor: ((ImageProvider) -> Unit)? = null
        private var mimeTypes = arrayOf("image/*")

        fun provider(imageProvider: ImageProvider) = apply { this.imageProvider = imageProvider }

        // The image comes back as picked: not cropped, resized or compressed.
        fun crop() = this

        fun cropSquare() = this

        fun compress(maxSize: Int) = this

        fun maxResultSize(width: Int, height: Int) = this

        fun galleryMimeTypes(mimeTypes: Array<String>) = apply { this.mimeTypes = mimeTypes }

        fun mimeTypes(vararg mimeTypes: String) = galleryMimeTypes(arrayOf(*mimeTypes))

        fun setImageProviderInterceptor(interceptor: (ImageProvider) -> Unit) = apply { imageProviderInterceptor = interceptor }

        fun start(requestCode: Int) {
            imageProviderInterceptor?.invoke(imageProvider)
            startActivity(requestCode)
        }

        fun startActivity(requestCode: Int) = activity.startActivityForResult(
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes), requestCode
        )
    }

    companion object {
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)
    }
}
