/*
 * Runs one action on the deal-details screen when a button is clicked, chosen by the classId given
 * at construction, so each button gets its own instance. The cases open the combo-details screen,
 * close the screen, open the cart, go back, open the policy page, or show a rating bottom sheet.
 * The cart case first copies the store and service IDs of the first cart entry into preferences
 * under STORE_ID and SERVICE_ID. The rating case later reads STORE_ID back as the shop ID for its
 * request. The rating request is asynchronous, and its callback gets the sheet's RecyclerView and
 * dialog.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.R as AppR
import com.valvavia.onlinedelivery.activity.AppDetails
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.dealOfDay.RatingCallback as DealProductsDetailsRatingCallback
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.category.CategoryInput

class DealProductsDetailsClickListener(private val details: DealProductsDetails, private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (classId)
        {
            // classId 0 opens the combo-details screen; overridePendingTransition has to come
            // right after startActivity or finish to change that transition.
            0 -> {
                details.startActivity(Intent(details,
                    AllComboProductDetails::class.java))
                details.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
            }
            1 -> {
                details.finish()
                details. overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
            }
            2 -> {
                // Without a network, or with an empty cart, this case does nothing and gives no
                // feedback.
                if (ApiUtils.hasNetwork(details))
                {
                    val list = details.orderProductDatabase!!.allCartList()
                    if (!list.isEmpty()) {
                        // Only the first cart entry's IDs are stored; the !! throws if its
                        // restaurantId or serviceId is null.
                        details.appPreferences!!.setInt("STORE_ID", list[0].restaurantId!!.toInt())
                        details.appPreferences!!.setInt("SERVICE_ID", list[0].serviceId!!.toInt())
                        details.startActivity(
                            Intent(
                                details,
                                CartListActivity::class.java
                            ).putExtra("activity", "AllProductActivity")
                        )
                        // The cart is started before this screen finishes, so back from the cart
                        // does not return here.
                        details.finish()
                        details.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                    }
                }
            }
            // classId 3 hands off to the activity's own back handling.
            3 -> details.onBackPressed()
            4 -> {
                // Passes "policy" under the App_Content key, so AppDetails gets the content type
                // as an extra.
                details.startActivity(Intent(details, AppDetails::class.java).putExtra("App_Content", "policy"))
                details.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
            }
            else -> {
                // Every classId other than 0 to 4 builds the rating bottom sheet from
                // dialog_rating_screen.
                val inflater = details.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(AppR.layout.dialog_rating_screen, null)
                val mBottomSheetDialog = BottomSheetDialog(details)
                mBottomSheetDialog.setContentView(view)
                mBottomSheetDialog.setCancelable(true)

                // If show() throws, the error is printed and the views, close listener and request
                // below are still set up.
                try { mBottomSheetDialog.show() }
                catch (e:Exception) { e.printStackTrace() }

                val recyclerView = view.findViewById<RecyclerView>(AppR.id.rating_recyclerview)
                val close = view.findViewById<AppCompatImageView>(AppR.id.close)
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                val brand = Build.BRAND
                val version = Build.VERSION.RELEASE
                // The device string is used only for the log below and is not added to the
                // request.
                var phoneModel = "$model $brand ($version)"

                phoneModel = if (phoneModel.startsWith(manufacturer)) { DealProductsDetails.capitalize(phoneModel) }
                else { "${DealProductsDetails.capitalize(manufacturer)} $phoneModel" }

                Log.e("Demo Kitchen User", phoneModel)

                // The close icon uses case 0 of the dialog listener, which dismisses the sheet
                // with animation.
                close.setOnClickListener(DealProductsDetailsDialogClickListener(mBottomSheetDialog, 0))

                val categoryInput = CategoryInput()
                // STORE_ID may have been written by case 2 of this listener; the !! throws if
                // appPreferences is null.
                categoryInput.shopId = details.appPreferences!!.getInt("STORE_ID")

                // The call is queued and returns at once, so the response can arrive after the
                // user has already closed the sheet.
                ApiUtils.apiService(details).getRatingApi(categoryInput).enqueue(
                    DealProductsDetailsRatingCallback(details, recyclerView, mBottomSheetDialog))
            }
        }
    }
}
