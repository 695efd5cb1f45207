/*
 * Lets a user register for a contest by entering a name and picking a square-cropped gallery
 * image, then uploads the image, the name, the stored user id and the stored contest id as one
 * multipart request. The picker's result arrives in onActivityResult, which stores the image URI
 * and MIME type in fields that the update button reads later, so a request is only sent after an
 * image has been chosen. The server's reply goes to a StatusMessageCallback subclass, which shows
 * the message in a custom toast and finishes the activity on success. The back button clears the
 * stored contest id.
 */
package com.valvavia.onlinedelivery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.valvavia.onlinedelivery.utils.AppHelper as FragmentAnim
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.valvavia.onlinedelivery.databinding.ActivityContestRegestrationBinding
import com.valvavia.onlinedelivery.json.ApiUtils
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.valvavia.onlinedelivery.model.StatusMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONObject

class ContestRegestrationActivity : AppCompatActivity() {
    private lateinit var activityContestRegestrationBinding: ActivityContestRegestrationBinding
    var appPreferences: AppPreferences? = null
    /**
     * Set only in onActivityResult on RESULT_OK and null until then; the update button refuses to
     * send while it is null.
     */
    var ConvertImage: Uri? = null
    /**
     * MIME type of the uploaded file part, falling back to "image/jpg" when the result intent
     * carries no type.
     */
    var ConvertImageType: String? = null
    /**
     * When onRequestPermissionsResult receives this request code, it launches the same gallery
     * picker as pickerImage.
     */
    val MY_PERMISSIONS_REQUEST_CAMERA = 100
    /**
     * Passed to ImagePicker.start; onActivityResult branches on resultCode alone and does not
     * check this code.
     */
    val GALLERY_IMAGE_REQ_CODE = 102
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = false
        window.navigationBarColor = this.getColor(R.color.white)
        window.statusBarColor = this.getColor(R.color.colorPrimaryDark)

        activityContestRegestrationBinding = ActivityContestRegestrationBinding.inflate(layoutInflater)
        setContentView(activityContestRegestrationBinding.root)
        appPreferences = AppPreferences(this)

        // Pads the root view by the system bar sizes so that content laid out edge to edge stays
        // clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        activityContestRegestrationBinding.pickGallery.setOnClickListener {
            pickerImage()
        }
        activityContestRegestrationBinding.profile.setOnClickListener {
            pickerImage()
        }
        activityContestRegestrationBinding.backButton.setOnClickListener {
            onBackPressed()
            finish()
            // Still runs after finish(), because finish only schedules the activity's destruction.
            appPreferences!!.setStr("CONTESTID","")
        }
        activityContestRegestrationBinding.update.setOnClickListener {
            var filePart: MultipartBody.Part? = null
            val name = activityContestRegestrationBinding.name.text.toString()
            // An empty name sets an error on the field, shows a toast and sends no request.
            if (name != "") {
                if (ConvertImage != null) {
                    val names_ = name.toRequestBody("text/*".toMediaTypeOrNull())
                    val id = appPreferences!!.getInt("USERID").toString()
                        .toRequestBody("text/*".toMediaTypeOrNull())
                    // The part held in mobile carries the stored CONTESTID value.
                    val mobile = appPreferences!!.getStr("CONTESTID")
                        .toRequestBody("text/*".toMediaTypeOrNull())
                    if (ConvertImage != null) {
                        val fileUri: Uri = ConvertImage!!
                        val mimeType = ConvertImageType!!
                        // Turns the picked URI into a File, whose name becomes the filename of the
                        // "image" form field.
                        val file = FragmentAnim.getFile(this, fileUri)
                        val mFile: RequestBody? = file.asRequestBody(mimeType.toMediaTypeOrNull())
                        filePart = MultipartBody.Part.createFormData("image", file.name, mFile!!)
                    }

                    // Arguments go in the order image part, user id, name, contest id.
                    val call1 = ApiUtils.apiService(this)
                        .registerContestDetails(filePart!!, id,names_,mobile)
                    // Runs asynchronously; RegisterContestCallback shows the server's message and
                    // finishes this activity only when the response is successful.
                    call1.enqueue(RegisterContestCallback(this))
                } else {
                    showCustomToast(Toast(this), "Please select image",this)
                }
            } else {
                activityContestRegestrationBinding.name.error="Please enter name"
                showCustomToast(
                    Toast(this@ContestRegestrationActivity),
                    "Please enter name",this@ContestRegestrationActivity)
            }

        }


    }

    /**
     * Branches on resultCode: RESULT_OK stores and previews the image, ImagePicker.RESULT_ERROR
     * shows the picker's error text (or "Unknown Error!"), and any other code counts as a
     * cancellation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                val uri: Uri? = data?.data
                val type: String? = data?.type
                // If data or its URI is null, the !! throws before the assignment, the generic
                // catch logs it, and the previously picked image stays selected.
                ConvertImage = uri!!
                ConvertImageType = type ?: "image/jpg"
                // Shows a preview in the profile view, with banner_loading used both while loading
                // and on error.
                Glide.with(this@ContestRegestrationActivity)
                    .load(ConvertImage)
                    .placeholder(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .error(R.drawable.banner_loading)
                    .into(activityContestRegestrationBinding.profile)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            showCustomToast(
                Toast(this@ContestRegestrationActivity),
                data?.getStringExtra(ImagePicker.EXTRA_ERROR) ?: "Unknown Error!",this@ContestRegestrationActivity)
        } else {
            showCustomToast(Toast(this@ContestRegestrationActivity), "Task Cancelled",this@ContestRegestrationActivity)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        deviceId: Int
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults, deviceId)
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            ImagePicker.with(this@ContestRegestrationActivity)
                .cropSquare()
                .maxResultSize(620, 620)
                .provider(ImageProvider.GALLERY)
                .setImageProviderInterceptor { }
                .mimeTypes("image/jpg", "image/png", "image/jpeg")
                .start(GALLERY_IMAGE_REQ_CODE)
        }
    }

    /**
     * Opens the gallery only, crops the image to a square of at most 620 by 620 and accepts jpg,
     * png and jpeg; the result comes back through onActivityResult.
     */
    fun pickerImage() {
        ImagePicker.with(this@ContestRegestrationActivity)
            .cropSquare()
            .maxResultSize(620, 620)
            .provider(ImageProvider.GALLERY)
            .setImageProviderInterceptor { }
            .mimeTypes("image/jpg", "image/png", "image/jpeg")
            .start(GALLERY_IMAGE_REQ_CODE)
    }

    companion object {
        /**
         * Inflates custom_toast, writes the message into its text view and shows the given Toast
         * near the bottom of the screen, raised 250 pixels, for a short duration.
         */
        fun showCustomToast(toast: Toast, message: String, context: Activity) {
            val inflater: LayoutInflater = context.layoutInflater
            val layout =
                inflater.inflate(R.layout.custom_toast, context.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
            val text: AppCompatTextView = layout.findViewById<View>(R.id.text) as AppCompatTextView
            text.text = message
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.view = layout
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
        }
    }

}

/**
 * The answer of a request that returns a StatusMessage: the server's message (also the one of a
 * refusal), or [failure] when there is none; [done] runs after a success.
 */
open class StatusMessageCallback(private val activity: Activity, private val failure: String, private val done: () -> Unit) :
    Callback<StatusMessage> {
    /**
     * On success the body's message is used. Otherwise the error body is parsed as JSON and its
     * "message" is taken: {"message":"Already registered"} shows that text, while a body that is
     * not JSON, such as "oops", makes runCatching yield null, so the failure text is shown. A
     * missing key falls back to the failure text through optString.
     */
    override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage>) {
        val message = if (response.isSuccessful) response.body()?.message
        else response.errorBody()?.string()?.let { runCatching { JSONObject(it).optString("message", failure) }.getOrNull() }
        ContestRegestrationActivity.showCustomToast(Toast(activity), message ?: failure, activity)
        // done runs only for successful responses, after the toast has been shown.
        if (response.isSuccessful) done()
    }

    /**
     * Covers network errors and exceptions raised while the response is being processed: the
     * failure text is shown and done is not called.
     */
    override fun onFailure(call: Call<StatusMessage>, t: Throwable) =
        ContestRegestrationActivity.showCustomToast(Toast(activity), failure, activity)
}

/** A contest registration: back to the contest once it is in. */
class RegisterContestCallback(activity: ContestRegestrationActivity) :
    StatusMessageCallback(activity, "Registration failed, please try again", activity::finish)
