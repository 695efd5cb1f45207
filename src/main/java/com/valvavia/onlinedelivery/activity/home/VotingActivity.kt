/*
 * Shows one contest and lets the user vote in it. onCreate wires the register button and starts
 * getContestDetails with the stored user id and Vote_ID. The answer is handled by
 * GetWalletDetailsCallback. GetWalletAdapter binds each contestant through a ViewHolder that
 * VotingBannerActivity also uses for its contests. A row tap goes to
 * VotingActivityGetWalletAdapterClickListener with classId 0. Its confirm sends the vote and calls
 * getContestDetails again, so the list is rebuilt from a fresh answer.
 */
package com.valvavia.onlinedelivery.activity.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvavia.onlinedelivery.ContestRegestrationActivity
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.databinding.ActivityVotingBinding
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.ContestOutput.ContestData.ContestList
import com.valvavia.onlinedelivery.model.razorpay.RazorPayInput
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import de.hdodenhof.circleimageview.CircleImageView

/**
 * One contest (Vote_ID, set by VotingBannerActivity): its banner and contestants, filled by
 * GetWalletDetailsCallback. A tap on a contestant asks to vote for them; the register button
 * hands the contest over to ContestRegestrationActivity.
 */
class VotingActivity : AppCompatActivity() {
    lateinit var activityVotingBinding: ActivityVotingBinding
    var appPreferences: `WorkDatabase$1`? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityVotingBinding = ActivityVotingBinding.inflate(layoutInflater)
        setContentView(activityVotingBinding.root)
        appPreferences = `WorkDatabase$1`(this, 6)
        activityVotingBinding.register.visibility = View.VISIBLE
        activityVotingBinding.register.setOnClickListener {
            // The contest reaches the register screen through the stored CONTESTID key, not an
            // Intent extra. For that reason it is written before startActivity.
            appPreferences!!.setStr("CONTESTID", appPreferences!!.getStr("Vote_ID"))
            startActivity(Intent(this, ContestRegestrationActivity::class.java))
        }
        getContestDetails()
    }

    /**
     * This method also serves as the reload after a vote. It rebuilds the request from the stored
     * values on each call.
     */
    fun getContestDetails() {
        val input = RazorPayInput()
        input.user_id = appPreferences!!.getInt("USERID").toString()
        input.contest_id = appPreferences!!.getStr("Vote_ID")
        ApiUtils.apiService(this).getContestDetails(input).enqueue(GetWalletDetailsCallback(this))
    }

    /**
     * Hides only the loading view. The list and banner visibility are left as they are.
     */
    fun hideShimmer() {
        activityVotingBinding.loadingScreen.visibility = View.GONE
    }

    /** Rows of item_contest: picture, name and registration number or title. */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: CircleImageView = view.findViewById(R.id.image)
        val name: AppCompatTextView = view.findViewById(R.id.name)
        val regNum: AppCompatTextView = view.findViewById(R.id.reg_num)

        /**
         * If image is null or fails to load, Glide shows banner_loading. A null regNum, as the
         * contest banner list passes, leaves that line empty.
         */
        fun bind(context: Context, image: String?, name: String?, regNum: String?) {
            this.name.text = name
            this.regNum.text = regNum
            Glide.with(context).load(image).error(R.drawable.banner_loading).into(this.image)
        }
    }

    /** The contestants; votedStatus is 0 while the user may still vote (1 once voted or the contest has closed). */
    class GetWalletAdapter(
        val activity: VotingActivity, val mContext: Context, val mData: ArrayList<ContestList>, val votedStatus: String
    ) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contest, parent, false))

        override fun getItemCount() = mData.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(mContext, mData[position].image, mData[position].name, mData[position].registration_number)
            // The listener gets the adapter and the position rather than the item, and reads the
            // contestant itself when the vote is confirmed.
            holder.itemView.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, activity, 0))
        }

        companion object {
            fun showCustomToast(toast: Toast, message: String, context: Activity) =
                ContestRegestrationActivity.showCustomToast(toast, message, context)
        }
    }
}
