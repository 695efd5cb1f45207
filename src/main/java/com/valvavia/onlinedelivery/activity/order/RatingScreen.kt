/*
 * Lets the user rate an order's restaurant with a star bar and an optional comment, and sends the
 * rating to the server. onCreate binds views, reads the order id from the launching intent and
 * wires the submit button. On submit the code checks in turn that a star rating was chosen, that
 * an order id is present and that the stored "New_AppLogin" flag is set. Only then does it build a
 * RatingInput and enqueue updateRating. Its callbacks show a thank-you dialog on success or a
 * custom toast when the request fails.
 */
package com.valvavia.onlinedelivery.activity.order

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.StatusMessage
import com.valvavia.onlinedelivery.model.appratingdetails.RatingInput

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class RatingScreen : AppCompatActivity() {

    private lateinit var backButton: ImageView
    private lateinit var shopRatingbar : RatingBar
    private lateinit var comment: AppCompatEditText
    private lateinit var submitButton: AppCompatButton
    /**
     * Stays null when the intent has no extras, and becomes 0 when extras exist without
     * "order_id". Submit treats both as no order and sends nothing, with no message shown.
     */
    private var orderId: Int? = null
    /**
     * Supplies the user id and login flag, read each time submit is tapped.
     */
    private lateinit var appPreferences: `WorkDatabase$1`

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // Must come before setContentView, or Android throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_rating_screen)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this@RatingScreen)
        firebaseAnalytics.logEvent("ORDER_RATING", null)

        comment = findViewById(R.id.comment)
        backButton = findViewById(R.id.back_button)
        val layout = findViewById<LinearLayout>(R.id.delivery_boy_layout)
        val deliveryRatingbar = findViewById<RatingBar>(R.id.delivery_ratingbar)
        val layout2 = findViewById<LinearLayout>(R.id.shop_layout)
        shopRatingbar = findViewById(R.id.shop_ratingbar)
        submitButton = findViewById(R.id.submit_button)
        appPreferences = `WorkDatabase$1`(this, 6)

        if (intent.extras != null) {
            // A default of 0 marks a missing id, which the submit check rejects.
            orderId = intent.getIntExtra("order_id", 0)
            intent.getIntExtra("deliveryboy_id", 0)
        }

        backButton.setOnClickListener { onBackPressed() }

        submitButton.setOnClickListener {
            // Read at tap time, so the value sent is whatever the bar shows at that moment.
            val shopRating = shopRatingbar.rating
            // A rating of exactly 0 means no star was chosen; a toast asks for one and nothing is
            // sent.
            if (shopRating == 0.0f) {
                val toast = Toast(this)
                val layoutToast = layoutInflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout_id))
                val toastTextView: AppCompatTextView = layoutToast.findViewById(R.id.text)
                toastTextView.text = "Please rate the restaurant experience"
                // Places the toast 250 pixels up from the bottom edge.
                toast.setGravity(Gravity.BOTTOM, 0, 250)
                toast.duration = Toast.LENGTH_SHORT
                toast.view = layoutToast
                toast.show()
            } else {
                if (orderId != null && orderId != 0) {

                    val commentText = comment.text.toString()
                    // Without this flag only a log line is written, and the user sees no feedback.
                    if (appPreferences.getBool("New_AppLogin")) {

                        val ratingInput = RatingInput()
                        ratingInput.orderId = orderId!!
                        ratingInput.userId = appPreferences.getInt("USERID")
                        ratingInput.comment = commentText
                        // The float is sent as text, for example 3.5 stars becomes "3.5" and 4
                        // stars becomes "4.0".
                        ratingInput.ratingValue = shopRating.toString()

                        val updateRatingUpdate: Call<StatusMessage> =
                            ApiUtils.apiService(this@RatingScreen).updateRating(ratingInput)
                        updateRatingUpdate.enqueue(object : Callback<StatusMessage> {
                            // A successful reply thanks the user in a dialog whose close goes
                            // back (Snackbar role 21). Only a transport failure shows a toast.
                            override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage?>) {
                                // The reply body is never read, and only the status decides. A
                                // non-2xx status ends here with no dialog or message.
                                if (!response.isSuccessful) return
                                val dialog = Dialog(this@RatingScreen)
                                // The title feature must be dropped before setContentView on the
                                // dialog.
                                dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                                dialog.setContentView(R.layout.dialog_coupon_success)
                                // Back presses and outside taps cannot dismiss it, so the close
                                // view is the only way out.
                                dialog.setCancelable(false)
                                dialog.findViewById<AppCompatTextView>(R.id.coupon).text = "Thank you for rating your order"
                                dialog.findViewById<View>(R.id.close).setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(21, dialog, this@RatingScreen))
                                dialog.show()
                            }

                            override fun onFailure(call: Call<StatusMessage?>, t: Throwable) {

                                // Uses the same custom toast layout and position as the
                                // missing-rating prompt.
                                val toast = Toast(this@RatingScreen)
                                val layoutToast = layoutInflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout_id))
                                val toastTextView: AppCompatTextView = layoutToast.findViewById(R.id.text)
                                toastTextView.text = "Something went wrong please try again later."
                                toast.setGravity(Gravity.BOTTOM, 0, 250)
                                toast.duration = Toast.LENGTH_SHORT
                                toast.view = layoutToast
                                toast.show()
                            }
                        })
                    } else {
                        Log.e("Demo App User","App is not login")
                    }
                }
            }
        }
    }

    /**
     * Unlike OrderStatusDetails, this does not call the superclass; finish alone closes the screen
     * before the slide animation is set.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
    }
}
