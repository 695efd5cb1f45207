/*
 * Builds the reward-point screen on top of the wallet screen. onCreate shows the transfer area and
 * wires its button, and load fills the balance and the history rows. The stored balance appears at
 * once and is replaced when the history request answers. After a transfer answer,
 * RewardTransferCallback clears the amount field and calls load again, so the balance and the list
 * refresh in one place.
 */
package com.valvavia.onlinedelivery.activity.home

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.valvavia.onlinedelivery.ContestRegestrationActivity
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.StatusMessageCallback
import com.valvavia.onlinedelivery.activity.user.profile.UserWalletActivity
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.razorpay.RazorPayInput
import com.valvavia.onlinedelivery.model.user.RewardsDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The reward points: balance (USERREWARDSPOINT, refreshed from get_reward_history), their
 * movements, and the move of points to the wallet (`Snackbar$$ExternalSyntheticLambda1` 5 checks
 * the entry and sends it).
 */
class RewardsActivity : UserWalletActivity() {
    lateinit var inputMoney: AppCompatEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.transfer_layout).visibility = View.VISIBLE
        inputMoney = findViewById(R.id.input_money)
        findViewById<View>(R.id.transfer).setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(5, inputMoney, this))
    }

    override fun load() {
        amountText.text = appPreferences!!.getStr("USERREWARDSPOINT") + " points"
        val input = RazorPayInput()
        input.user_id = appPreferences!!.getInt("USERID").toString()
        ApiUtils.apiService(this).getRewardsPointHistory(input).enqueue(object : Callback<RewardsDetails> {
            override fun onResponse(call: Call<RewardsDetails>, response: Response<RewardsDetails>) {
                val rewards = response.body()
                // A non-2xx status or an empty body takes the failure path. The list is emptied,
                // and the balance keeps the stored value shown at the start of load.
                if (!response.isSuccessful || rewards == null) return onFailure(call, Throwable())
                // Saving the server value lets the next load show it before its own request
                // answers.
                appPreferences!!.setStr("USERREWARDSPOINT", rewards.reward_points.toString())
                amountText.text = "${rewards.reward_points} points"
                showRows(historyRows(rewards.rewardHistory), null)
            }

            override fun onFailure(call: Call<RewardsDetails>, t: Throwable) = showRows(emptyList(), null)
        })
    }

    companion object {
        fun showCustomToast(toast: Toast, message: String, context: Activity) =
            ContestRegestrationActivity.showCustomToast(toast, message, context)
    }
}

/** The answer of a points move (transfer_reward_points): then the balance and list anew. */
class RewardTransferCallback(activity: RewardsActivity, classId: Int) :
    StatusMessageCallback(activity, "Points transfer failed, please try again", {
        /**
         * This lambda is handed to StatusMessageCallback. It empties the amount field, and load
         * then re-reads the balance and the history from the server.
         */
        activity.inputMoney.setText("")
        activity.load()
    })
