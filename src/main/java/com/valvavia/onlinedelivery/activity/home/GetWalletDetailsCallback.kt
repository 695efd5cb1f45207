package com.valvavia.onlinedelivery.activity.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.ContestOutput
import com.valvavia.onlinedelivery.model.ContestOutput.ContestData.ContestList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that fills the given VotingActivity's binding from a ContestOutput response: a
 * banner image plus a contest list, or the no-data layout when nothing can be shown.
 */
class GetWalletDetailsCallback(
    private val activity: VotingActivity
) :
    Callback<ContestOutput> {
    override fun onResponse(
        call: Call<ContestOutput>,
        response: Response<ContestOutput>
    ) {
        if (response.isSuccessful) {
            // A successful response must carry a body with data, since the !! calls throw on null
            // here and in every later read of the body.
            val list = response.body()!!.data!!.contestList
            activity.hideShimmer()
            if (response.body()!!.data!!.banner != null && response.body()!!.data!!.banner != "" && (response.body()!!.data!!.banner.toString()
                    .contains("http://") || response.body()!!.data!!.banner.toString()
                    .contains("https://"))
            ) {
                // Glide shows banner_loading both while loading and on a load error, and
                // exceptions thrown while starting the load are only printed, so the contest list
                // is still filled.
                try {
                    Glide.with(activity).load(response.body()!!.data!!.banner.toString())
                        .placeholder(R.drawable.banner_loading)
                        .error(R.drawable.banner_loading)
                        .into(activity.activityVotingBinding.bannerImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (list.isNotEmpty()) {
                val arrayList: ArrayList<ContestList> = ArrayList<ContestList>()
                // Worked example: with data status 1 and contests whose statuses are 2, null and 1
                // in that order, the result is the third contest, then the first; the second is
                // dropped.
                if (response.body()!!.data!!.status != null && response.body()!!.data!!.status == 1) {
                    // Contests with status 1 come first, then the others; contests without a status are left out
                    val arrayList1: ArrayList<ContestList> = ArrayList<ContestList>()
                    val arrayList2: ArrayList<ContestList> = ArrayList<ContestList>()
                    for (arrayList3 in list) {
                        if (arrayList3.status != null) {
                            if (arrayList3.status != null && arrayList3.status == 1) {
                                arrayList1.add(arrayList3)
                            } else {
                                arrayList2.add(arrayList3)
                            }
                        }
                    }
                    arrayList.addAll(arrayList1)
                    arrayList.addAll(arrayList2)
                } else {
                    // With any other or missing data status, the list keeps its server order and
                    // contests with a null status stay in.
                    arrayList.addAll(list)
                }
                // This can be false only through the status-1 branch, when every contest has a
                // null status.
                if (arrayList.isNotEmpty()) {
                    activity.activityVotingBinding.recyclerView.visibility = View.VISIBLE
                    activity.activityVotingBinding.noDataLayout.visibility = View.GONE
                    activity.activityVotingBinding.recyclerView.layoutManager =
                        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    // The data status is passed as text, so a null status reaches the adapter as
                    // the string "null".
                    activity.activityVotingBinding.recyclerView.adapter =
                        VotingActivity.GetWalletAdapter(
                            activity,
                            activity,
                            arrayList,
                            response.body()!!.data!!.status.toString()
                        )
                } else {
                    activity.hideShimmer()
                    activity.activityVotingBinding.recyclerView.visibility = View.GONE
                    activity.activityVotingBinding.noDataLayout.visibility = View.VISIBLE
                }
            } else {
                activity.hideShimmer()
                activity.activityVotingBinding.recyclerView.visibility = View.GONE
                activity.activityVotingBinding.noDataLayout.visibility = View.VISIBLE
            }
        } else {
            // An unsuccessful HTTP status gets the same empty-state UI as an empty contest list.
            activity.hideShimmer()
            activity.activityVotingBinding.recyclerView.visibility = View.GONE
            activity.activityVotingBinding.noDataLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Network or conversion failures also fall back to the empty state, and the throwable is not
     * logged.
     */
    override fun onFailure(
        call: Call<ContestOutput>,
        t: Throwable
    ) {
        activity.hideShimmer()
        activity.activityVotingBinding.recyclerView.visibility = View.GONE
        activity.activityVotingBinding.noDataLayout.visibility = View.VISIBLE
    }
}
