/*
 * Shows or hides the home screen's voting banner from a Retrofit response. A successful response
 * whose banner is non-null and non-empty makes votingImage visible and loads the banner into it
 * with Glide. Every other response hides the image. A failed call only hides the loading screen
 * and leaves votingImage as it was.
 */
package com.valvavia.onlinedelivery.activity.home

import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.voting.VotingBannerOutput

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VotingBannerCallback(private val screen: HomeMainScreen) : Callback<VotingBannerOutput> {
    override fun onResponse(call: Call<VotingBannerOutput>, response: Response<VotingBannerOutput>) {
        if (response.isSuccessful) {
            val banner = response.body()?.data?.banner

            // The safe-call chain yields null when the body or data is missing, so that case and
            // an empty banner string both hide the image.
            if(banner != null && banner != ""){
                val image = response.body()!!.data!!.banner
                screen.votingImage!!.visibility = View.VISIBLE
                try {
                    Glide.with(screen).load(image.toString())
                        .placeholder(R.drawable.banner_loading)
                        .error(R.drawable.banner_loading)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(screen.votingImage!!)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }else{
                screen.votingImage!!.visibility = View.GONE
            }
        }else{
            screen.votingImage!!.visibility = View.GONE
        }
    }

    /**
     * Unlike onResponse, this path never changes votingImage, so it keeps its layout-defined
     * visibility.
     */
    override fun onFailure(call: Call<VotingBannerOutput>, t: Throwable) {
        screen.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE
    }
}
