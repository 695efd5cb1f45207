/*
 * Routes taps on the home screen's navigation items to other screens. One listener is made per
 * item, and the fixed classId passed to the constructor picks which branch of onClick runs. Most
 * branches first call ApiUtils.hasNetwork and show a custom toast instead of navigating when
 * offline. Several branches also ignore the tap while screen.isOpenRecently() returns true.
 * Navigation starts the target activity and then applies the same left-slide transition, and some
 * branches also finish the home screen. Every branch that touches appPreferences uses the `!!`
 * operator, so those preferences must be set on the screen before any tap arrives.
 */
package com.valvavia.onlinedelivery.activity.home

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivity
import com.valvavia.onlinedelivery.activity.home.shop.ExclusiveShopActivity
import com.valvavia.onlinedelivery.activity.home.shop.NearAllActivity
import com.valvavia.onlinedelivery.activity.home.shop.OfferRestaurantActivity
import com.valvavia.onlinedelivery.activity.home.shop.PopularBrandActivity
import com.valvavia.onlinedelivery.activity.home.shop.TopBrandActivity
import com.valvavia.onlinedelivery.activity.location.SelectLocation
import com.valvavia.onlinedelivery.activity.pickupDrop.PickupDropScreen
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity
import com.valvavia.onlinedelivery.activity.user.profile.SubscriptionScreen
import com.valvavia.onlinedelivery.activity.user.profile.UserWalletActivity
import com.valvavia.onlinedelivery.json.ApiUtils

/**
 * classId is fixed per instance, so a given view's listener always runs the same branch. Any value
 * outside 0..15 falls to the else branch and opens the subscription screen.
 */
class HomeMainScreenNavClickListener(private val screen: HomeMainScreen, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                // While isOpenRecently() is true the tap does nothing at all. The same guard wraps
                // cases 0, 1, 6, 8, 9, 10, 11 and 12.
                if(screen.isOpenRecently()){

                }else{
                if (ApiUtils.hasNetwork(screen)) {
                    // Resets DEAL_SELECTED to "0" before opening the shop list. Cases 8, 9 and 10
                    // write the same value.
                    screen.appPreferences!!.setStr("DEAL_SELECTED", "0")
                    val intent = Intent(screen, ExclusiveShopActivity::class.java)
                    screen.startActivity(intent)
                    // overridePendingTransition is called right after startActivity so that the
                    // slide animation applies to this transition.
                    screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                } else {
                    HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                }
                }
            }
            1 ->{
                if(screen.isOpenRecently()){

                }else {
                    if (ApiUtils.hasNetwork(screen)) {
                        // Opens search with an empty query and search_type "0", and tags the
                        // caller as HomeActivity in the activity extra.
                        val intent = Intent(screen, SearchRestaurantsProductsActivity::class.java)
                            .putExtra("activity", "HomeActivity")
                            .putExtra("search_type", "0")
                            .putExtra("search_content", "")
                        screen.startActivity(intent)
                        // Unlike case 0, this branch finishes the home screen, so going back from
                        // search does not return to this instance.
                        screen.finish()
                        screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                    } else {
                        HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                    }
                }
            }

            2 ->{
                if (ApiUtils.hasNetwork(screen)) {
                    // Ask before changing location while the cart still holds products
                    if(!screen.isOrderProductDatabaseEmpty(screen.orderProductDatabase)){
                        // A new dialog is built on each tap and is not stored. The two button
                        // lambdas below capture this local instance.
                        val dialog = Dialog(screen)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // Because the dialog is not cancelable, back presses and outside taps
                        // cannot close it. Only the Cancel and Proceed buttons dismiss it.
                        dialog.setCancelable(false)
                        dialog.setContentView(R.layout.dialog_ques_screen)
                        // A transparent window background lets the layout draw its own shape. The
                        // window is then sized to full width and to the height of its content.
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.window!!.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                        // These casts require dialog_ques_screen to hold all three ids as
                        // AppCompatTextView. A missing id makes the non-null cast throw.
                        val noButton = dialog.findViewById<View>(R.id.no_btn) as AppCompatTextView
                        val yesButton = dialog.findViewById<View>(R.id.yes_btn) as AppCompatTextView
                        val question1 = dialog.findViewById<View>(R.id.question1) as AppCompatTextView
                        question1.text ="Do you want to set other location?"
                        yesButton.text ="Proceed"
                        noButton.text="Cancel"
                        noButton.setOnClickListener {
                            if(dialog.isShowing){
                                dialog.dismiss()
                            }
                        }

                        yesButton.setOnClickListener {
                            // Navigation happens only while the dialog is still showing, and the
                            // dialog is dismissed before SelectLocation starts.
                            if(dialog.isShowing){
                                dialog.dismiss()

                                val intent = Intent(screen, SelectLocation::class.java)
                                    .putExtra("activity", "Home")
                                screen.startActivity(intent)
                                screen.finish()
                                screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                            }
                        }

                        // Any exception from show() is printed. In that case the tap has no
                        // further effect.
                        try {
                            dialog.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else {
                        // With an empty cart, location selection opens directly, using the same
                        // extra and finish() as the Proceed path.
                        val intent = Intent(screen, SelectLocation::class.java)
                            .putExtra("activity", "Home")
                        screen.startActivity(intent)
                        screen.finish()
                        screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                    }
                } else {
                    HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                }
            }

            3 ->{
            // Clears the stored coupon state (flag 0, id 0, empty name) before opening pickup and
            // drop. This branch has no network check and no isOpenRecently guard.
            screen.appPreferences!!.setInt("Coupon_Applied", 0)
            screen.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
            screen.appPreferences!!.setStr("SELECT_COUPON", "")

            val intent = Intent(screen, PickupDropScreen::class.java)
            screen.startActivity(intent)
            screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }

            4 ->{
            // The stored WHATSAPP value becomes the phone query parameter of the chat URL, which
            // is then opened with ACTION_VIEW.
            val whatsappNo = screen.appPreferences!!.getStr("WHATSAPP")
            val url = "https://api.whatsapp.com/send?phone=$whatsappNo"
            try {
                val pm = screen.packageManager
                // getPackageInfo throws NameNotFoundException when com.whatsapp is not installed,
                // which skips the view intent. The exception is only printed, so the tap shows
                // nothing to the user.
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                screen.startActivity(i)
                screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            catch (e: Exception) {
               e.printStackTrace()
            }
            }

            5 -> {
                // Reads the same WHATSAPP preference key as case 4. ACTION_DIAL only fills the
                // dialer with the number, so it needs no call permission.
                val phoneNo = screen.appPreferences!!.getStr("WHATSAPP")
                try {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phoneNo")
                    screen.startActivity(intent)
                    screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            6 ->{
                if(screen.isOpenRecently()){

                }else{
                    if (ApiUtils.hasNetwork(screen)) {
                        // Opens the voting banner screen and keeps the home screen in the back
                        // stack.
                        val intent = Intent(screen, VotingBannerActivity::class.java)
                        screen.startActivity(intent)
                        screen.overridePendingTransition(anim.animate_slide_left_enter,
                                anim.animate_slide_left_exit)                    } else {
                        HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                    }
                }
            }

            7 ->{
            // Runs with no network check and no isOpenRecently guard, and finishes the home screen
            // after starting recommendations.
            val intent = Intent(screen, HomeRecommendedProductsActivity::class.java)
            screen.startActivity(intent)
            screen.finish()
            screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }


            8 ->{
                if(screen.isOpenRecently()){

                }else {
                    if (ApiUtils.hasNetwork(screen)) {
                        screen.appPreferences!!.setStr("DEAL_SELECTED", "0")
                        // Same steps as case 0, only the target is the top brand list.
                        val intent = Intent(screen, TopBrandActivity::class.java)
                        screen.startActivity(intent)
                        screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                    } else {
                        HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                    }
                }
            }

            9 ->{
                if(screen.isOpenRecently()){

                }else{
                if (ApiUtils.hasNetwork(screen)) {
                    screen.appPreferences!!.setStr("DEAL_SELECTED", "0")
                    // Same preference reset as case 0 before opening the nearby list.
                    val intent = Intent(screen, NearAllActivity::class.java)
                    screen.startActivity(intent)
                    screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                } else {
                    HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                }
                }
            }


            10 ->{
                if(screen.isOpenRecently()){

                }else{
                if (ApiUtils.hasNetwork(screen)) {
                    screen.appPreferences!!.setStr("DEAL_SELECTED", "0")
                } else {
                    HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                }
                }
            }


            11 ->{
                if(screen.isOpenRecently()){

                }else{
                if (ApiUtils.hasNetwork(screen)) {
                    // Opens popular brands without touching DEAL_SELECTED.
                    val intent = Intent(screen, PopularBrandActivity::class.java)
                    screen.startActivity(intent)
                    screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                } else {
                    HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                }
                }
            }

            12 ->{
                if(screen.isOpenRecently()){

                }else {
                    if (ApiUtils.hasNetwork(screen)) {
                        val intent = Intent(screen, OfferRestaurantActivity::class.java)
                        screen.startActivity(intent)
                        screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                    } else {
                        HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                    }
                }
            }

            13 ->{
                // Cases 13, 14 and 15 check the network but do not check isOpenRecently, so they
                // respond to every tap.
                if (ApiUtils.hasNetwork(screen)) {
                    val intent = Intent(screen, UserWalletActivity::class.java)
                    screen.startActivity(intent)
                    screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                } else {
                    HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                }
            }

            14 ->{
            if (ApiUtils.hasNetwork(screen)) {
                val intent = Intent(screen, DealDayShopActivity::class.java)
                screen.startActivity(intent)
                screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            } else {
                HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
            }
            }

            15 -> {
                if (ApiUtils.hasNetwork(screen)) {
                    val intent = Intent(screen, AllServicesActivity::class.java)
                    screen.startActivity(intent)
                    screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                } else {
                    HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                }
            }


            else ->{
                    // Reached for any classId outside 0..15, for example -1 or 16. It opens the
                    // subscription screen when online.
                    if (ApiUtils.hasNetwork(screen)) {
                        val intent = Intent(screen, SubscriptionScreen::class.java)
                        screen.startActivity(intent)
                        screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                    } else {
                        HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                    }

            }
        }
    }
}
