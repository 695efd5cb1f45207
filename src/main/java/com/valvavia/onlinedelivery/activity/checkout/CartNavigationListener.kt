/*
 * Handles the cart screen's bottom navigation bar and its scroll view. A tab tap starts the target
 * screen with an "activity" extra of "Home", finishes the cart screen and applies a slide-left
 * enter/exit animation pair. The search and account tabs first call ApiUtils.hasNetwork and show a
 * toast instead when it reports no connection. The account tab reads the activity's appPreferences
 * to choose between the profile screen and the login intro. Scroll callbacks set the total label
 * to "To Pay" at the top or bottom of the scroll range.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.content.Intent
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.core.widget.NestedScrollView.OnScrollChangeListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.intro.LoginIntroScreen
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity
import com.valvavia.onlinedelivery.activity.user.profile.UserProfileActivity
import com.valvavia.onlinedelivery.json.ApiUtils

/**
 * One instance implements both listener interfaces, so the activity can register the same object
 * on the bottom bar and on the scroll view.
 */
internal class CartNavigationListener(private val activity: CartListActivity) :
    BottomNavigationView.OnNavigationItemSelectedListener, OnScrollChangeListener {
    /**
     * Returns true for every item, including ids that match no branch below, which tells the
     * bottom bar to show the tapped item as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.home -> {
                activity.startActivity(Intent(activity, HomeMainScreen::class.java).putExtra("activity", "Home"))
                // Calling finish() right after startActivity removes the cart screen from the back
                // stack, so Back from the new screen does not return here.
                activity.finish()
                // This runs after startActivity and finish, so the slide-left pair replaces the
                // default transition for this switch.
                activity.overridePendingTransition(
                    com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_enter,
                    com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_exit
                )
            }
            R.id.search -> {
                // When offline, the user stays on the cart and only the toast below appears.
                if (ApiUtils.hasNetwork(activity)) {
                    // The search screen opens with search_type "0" and an empty search_content.
                    activity.startActivity(
                        Intent(
                            activity,
                            SearchRestaurantsProductsActivity::class.java
                        ).putExtra("activity", "Home").putExtra("search_type", "0").putExtra("search_content", "")
                    )
                    activity.finish()
                    activity.overridePendingTransition(
                        com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_enter,
                        com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_exit
                    )
                } else {
                    CartListActivity.showCustomToast(
                        Toast(activity),
                        "Please check your Internet Connection", activity
                    )
                }
            }
            R.id.cart -> {
                // The cart tab starts a new CartListActivity and finishes the current one, so the
                // cart screen is built again from scratch.
                activity.startActivity(Intent(activity, CartListActivity::class.java).putExtra("activity", "Home"))
                activity.finish()
                activity.overridePendingTransition(
                    com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_enter,
                    com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_exit
                )
            }
            R.id.account -> {
                if (ApiUtils.hasNetwork(activity)) {
                    // appPreferences!! throws if the activity has not set its preferences yet; a
                    // true "New_AppLogin" opens the profile screen.
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        activity.startActivity(Intent(activity, UserProfileActivity::class.java).putExtra("activity", "Home"))
                        activity.finish()
                        activity.overridePendingTransition(
                            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_enter,
                            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_exit
                        )
                    } else {
                        activity.startActivity(Intent(activity, LoginIntroScreen::class.java).putExtra("activity", "Home"))
                        activity.finish()
                        activity.overridePendingTransition(
                            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_enter,
                            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_exit
                        )
                        // The login prompt toast is shown after the login intro is started and
                        // this activity is finishing, using the activity as its context.
                        CartListActivity.showCustomToast(
                            Toast(activity), "Please Login the account", activity)
                    }
                } else {
                    CartListActivity.showCustomToast(
                        Toast(activity),
                        "Please check your Internet Connection", activity
                    )
                }
            }
        }
        return true
    }

    /**
     * Only scrollY is used; the horizontal values and the old offsets are ignored.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // A scrollY of 0 means the view is at its top.
        if (scrollY == 0) {
            // The label is looked up on each matching callback rather than kept in a field.
            val categoryName = activity.findViewById<AppCompatTextView>(R.id.total_symbol)
            categoryName.text = "To Pay"
        }
        // At the bottom the scroll is the content's height less the view's.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // Example: with content measured at 2400 px and the view at 1600 px, this branch runs
            // when scrollY is exactly 800.
            val categoryName = activity.findViewById<AppCompatTextView>(R.id.total_symbol)
            categoryName.text = "To Pay"
        }
    }
}
