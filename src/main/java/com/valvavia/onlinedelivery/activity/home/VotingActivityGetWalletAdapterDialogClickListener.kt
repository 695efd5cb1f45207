/*
 * Runs the confirm step of two different dialogs, chosen by classId. The adapter and activity
 * arrive as Any. They are cast to the cart or voting types only inside the branch that uses them,
 * so a classId that does not match the passed types fails with a ClassCastException at tap time.
 */
package com.valvavia.onlinedelivery.activity.home

import android.app.Dialog
import android.view.View
import com.valvavia.onlinedelivery.StatusMessageCallback
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.razorpay.RazorPayInput

/**
 * The confirm buttons of VotingActivityGetWalletAdapterClickListener's dialogs: classId 0 casts
 * the vote for contestant [position], shows the server's answer and reloads the contest;
 * classId 1 removes cart row [position] and reloads the cart.
 */
class VotingActivityGetWalletAdapterDialogClickListener(
    private val dialog: Dialog, private val adapter: Any, private val position: Int, private val activity: Any, private val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (dialog.isShowing) dialog.dismiss()
        if (classId == 1) {
            // The row is deleted by its cartId, and loadShopList then rebuilds the list. The
            // position is used only before that reload.
            DatabaseHandler(activity as CartListActivity).deleteCart((adapter as CartListActivity.CartProductsAdapter).lapAllProducts[position].cartId!!)
            activity.loadShopList()
            return
        }
        val voting = activity as VotingActivity
        val input = RazorPayInput()
        input.user_id = voting.appPreferences!!.getInt("USERID").toString()
        input.contest_id = voting.appPreferences!!.getStr("Vote_ID")
        input.registration_number = (adapter as VotingActivity.GetWalletAdapter).mData[position].registration_number
        // The server's answer and the reload of the contest go through StatusMessageCallback,
        // which is given the failure text shown here.
        ApiUtils.apiService(voting).castFestivelVote(input)
            .enqueue(StatusMessageCallback(voting, "Voting failed, please try again") { voting.getContestDetails() })
    }
}
