/*
 * Lists the festival contests from getVotingBanners and opens one for voting. onCreate sends the
 * stored user id. A successful answer with content hides the loading view, loads the banner and
 * fills the list. Any other answer runs the same path as a network failure. The adapter reuses
 * VotingActivity.ViewHolder and item_contest, and passes classId 8 to the row click listener it
 * shares with VotingActivity.
 */
package com.valvavia.onlinedelivery.activity.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.databinding.ActivityVotingBinding
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.razorpay.RazorPayInput
import com.valvavia.onlinedelivery.model.voting.VotingBannerOutput
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The festival contests, opened from the home voting banner. A tap on one stores its id as
 * Vote_ID and opens VotingActivity (VotingActivityGetWalletAdapterClickListener, 8).
 */
class VotingBannerActivity : AppCompatActivity() {
    lateinit var activityVotingBinding: ActivityVotingBinding
    var appPreferences: `WorkDatabase$1`? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityVotingBinding = ActivityVotingBinding.inflate(layoutInflater)
        setContentView(activityVotingBinding.root)
        appPreferences = `WorkDatabase$1`(this, 6)
        val input = RazorPayInput()
        input.user_id = appPreferences!!.getInt("USERID").toString()
        ApiUtils.apiService(this).getVotingBanners(input).enqueue(object : Callback<VotingBannerOutput> {
            override fun onResponse(call: Call<VotingBannerOutput>, response: Response<VotingBannerOutput>) {
                val data = response.body()?.data
                // A failed status, a missing body or data, and a null or empty content list all go
                // to onFailure. Past this line, data and its content are non-null, which the
                // data!! below relies on.
                if (!response.isSuccessful || data?.content.isNullOrEmpty()) return onFailure(call, Throwable())
                activityVotingBinding.loadingScreen.visibility = View.GONE
                Glide.with(this@VotingBannerActivity).load(data!!.banner).error(R.drawable.banner_loading)
                    .into(activityVotingBinding.bannerImage)
                activityVotingBinding.recyclerView.layoutManager = LinearLayoutManager(this@VotingBannerActivity)
                activityVotingBinding.recyclerView.adapter = GetWalletAdapter(this@VotingBannerActivity, data.content)
            }

            // The no-data layout replaces the list. The banner image is left unset.
            override fun onFailure(call: Call<VotingBannerOutput>, t: Throwable) {
                activityVotingBinding.loadingScreen.visibility = View.GONE
                activityVotingBinding.recyclerView.visibility = View.GONE
                activityVotingBinding.noDataLayout.visibility = View.VISIBLE
            }
        })
    }

    /** The contests: banner picture and title. */
    class GetWalletAdapter(val activity: VotingBannerActivity, val mData: ArrayList<VotingBannerOutput.ContestBanner.Content>) :
        RecyclerView.Adapter<VotingActivity.ViewHolder>() {
        val appPreferences = activity.appPreferences

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VotingActivity.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_contest, parent, false))

        override fun getItemCount() = mData.size

        override fun onBindViewHolder(holder: VotingActivity.ViewHolder, position: Int) {
            // The contest title fills the name slot, and the second line gets null, so it stays
            // empty.
            holder.bind(activity, mData[position].image, mData[position].title, null)
            // The adapter and the position are passed so the listener can read the contest from
            // mData itself when the row is tapped.
            holder.itemView.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, activity, 8))
        }
    }
}
