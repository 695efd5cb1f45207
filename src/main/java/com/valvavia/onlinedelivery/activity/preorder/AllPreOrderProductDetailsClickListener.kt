/*
 * Handles the pre-order product detail screen's buttons, choosing the action by classId inside
 * details.apply so that every call resolves against that activity. The actions are: close the
 * screen with a slide, show a ratings bottom sheet filled from the rating API, open the cart, go
 * back, or open the policy content screen. The cart branch also rewrites the stored store and
 * service ids from the cart's first row before navigating.
 */
package com.valvavia.onlinedelivery.activity.preorder

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.AppDetails
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.category.CategoryInput

// classId selects which click action of the screen this listener handles
class AllPreOrderProductDetailsClickListener(
    private val details : AllPreOrderProductDetails,
    private val classId : Int
) : View.OnClickListener{
    /**
     * classId 0 finishes with the slide animation, 1 shows ratings, 2 opens the cart, 3 goes back,
     * and any other value opens the policy screen.
     */
    override fun onClick(v: View?) {
        details.apply {
            when(classId){
                0 -> {

                    finish()
                    overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                }

                1 -> {

                    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val rateView = inflater.inflate(R.layout.dialog_rating_screen,null)
                    val dialog = BottomSheetDialog(this)
                    dialog.setContentView(rateView)
                    dialog.setCancelable(true)
                    // show() is wrapped in a try so that a failure to show does not stop the
                    // rating request below.
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val rateRecyclerView = rateView.findViewById<RecyclerView>(R.id.rating_recyclerview)
                    val rateDialogExit = rateView.findViewById<AppCompatImageView>(R.id.close)

                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL
                    val brandName = Build.BRAND
                    val version = Build.VERSION.RELEASE

                    // The device description is only logged. It is used as-is when it already
                    // starts with the manufacturer name, and otherwise the manufacturer is
                    // prefixed.
                    val deviceType = "$model $brandName ($version)"
                    Log.e("Demo Kitchen User",if(deviceType.startsWith(manufacturer))  AllPreOrderProductDetails.capitalize(deviceType) else AllPreOrderProductDetails.capitalize(manufacturer) + " " + deviceType)

                    rateDialogExit.setOnClickListener {
                        dialog.dismiss()
                    }

                    val categoryInput = CategoryInput()
                    // The ratings are requested for the shop whose id is stored under "STORE_ID".
                    categoryInput.shopId = appPreferences!!.getInt("STORE_ID")

                    val apiService = ApiUtils.apiService(this)
                    val call = apiService.getRatingApi(categoryInput)
                    // PreOrderRatingCallback receives the list and the dialog so it can fill the
                    // sheet when the response arrives.
                    call.enqueue(PreOrderRatingCallback(this,rateRecyclerView,dialog))

                }


                2 -> {

                    // Without a network, or with an empty cart, this branch does nothing.
                    if (ApiUtils.hasNetwork(this)){

                        val cartList = orderProductDatabase!!.allCartList()
                        if (cartList.isNotEmpty()){
                            // The stored store and service ids are replaced with the first cart
                            // row's values before the cart opens. A non-numeric id throws
                            // NumberFormatException.
                            appPreferences!!.setInt("STORE_ID",Integer.parseInt(cartList[0].restaurantId!!))
                            appPreferences!!.setInt("SERVICE_ID",Integer.parseInt(cartList[0].serviceId!!))

                            startActivity(Intent(this, CartListActivity::class.java)
                                .putExtra("activity","AllProductActivity"))

                            overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                        }

                    }

                }


                3 -> {
                    // Unlike classId 0, this goes through the activity's back handling instead of
                    // calling finish() with the slide animation.
                    onBackPressed()
                }


                else -> {
                    startActivity(Intent(this, AppDetails::class.java).putExtra("App_Content","policy"))
                    overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                }
            }
        }
    }
}
