/*
 * Closes a quantity popup together with its bottom sheet and brings back the cart bar. On a click
 * it dismisses the dialog if it is showing, hides the count picker, shows the bottom cart layout,
 * and dismisses the bottom sheet with animation. Every classId value, including those that reach
 * the else branch, runs these same steps, so the id does not change what happens. The caller
 * creates the dialogs and views, and the listener holds them for its whole lifetime.
 */
package com.valvavia.onlinedelivery.activity.home

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.travijuu.numberpicker.library.NumberPicker

/**
 * All four UI objects are passed in by reference. The listener only changes their visibility and
 * showing state and never creates or replaces them.
 */
class HomeMainScreenSheetClickListener(
        private val dialog: Dialog, private val twoCountPicker: NumberPicker,
        private val bottomCart: LinearLayout, private val dialogBottom:BottomSheetDialog, private val classId: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (classId) {
            1 -> {
                // The isShowing check lets the listener run after the dialog has already closed
                // without calling dismiss on it again.
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                // The picker is hidden before the cart bar is shown, which swaps the visible
                // control. GONE also removes the picker from the layout.
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                // setDismissWithAnimation(true) is set before dismiss() so the bottom sheet
                // animates out instead of closing at once.
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }

            2->{
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }
            3->{
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }
            4->{
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }

            5-> {
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }

            6-> {
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }
            7-> {
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }
            8-> {
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }
            9-> {
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }
            10-> {
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }

            11-> {
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }
            else->{
                if(dialog.isShowing){
                    dialog.dismiss()
                }
                twoCountPicker.visibility = View.GONE
                bottomCart.visibility = View.VISIBLE
                dialogBottom.setDismissWithAnimation(true);
                dialogBottom.dismiss()
            }
        }
    }
}

// The names the deal of the day and grocery screens use for it
typealias HomeMainScreenCancelListener = HomeMainScreenSheetClickListener
/**
 * A second alias for the same class. Code using this name gets identical behaviour, since no
 * classId changes the outcome.
 */
typealias HomeMainScreenLambda44 = HomeMainScreenSheetClickListener
