/*
 * Shows the first-start slides. onCreate wires the Next button first and then fetches the banners.
 * A successful answer sets a pager adapter that builds one IntroFragment per banner, with title,
 * content and image arguments. Next reads banners on every click, so it follows whatever list has
 * arrived by then.
 */
package com.valvavia.onlinedelivery.activity.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.fragment.IntroFragment
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.splash.SplashBannerDetails
import com.valvavia.onlinedelivery.utils.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * First-start slides from get_splash_banner.php, one IntroFragment each. Next moves through them;
 * after the last one the guide counts as seen and the login choice opens.
 */
class IntroSliderActivity : AppCompatActivity() {
    lateinit var pager: ViewPager
    /**
     * Starts empty, so until an answer arrives Next ends the guide at once.
     */
    var banners: List<SplashBannerDetails.SplashBanner> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_slider)
        pager = findViewById(R.id.intro_pager)
        findViewById<View>(R.id.next_button).setOnClickListener {
            // With 3 banners, items 0 and 1 move forward. On item 2 the check 2 < 2 fails and the
            // guide ends. With no banners the check is 0 < -1, which also fails.
            if (pager.currentItem < banners.size - 1) {
                pager.currentItem++
            } else {
                // The guide is stored as seen, with "1", before the login choice opens.
                AppPreferences(this).setStr("IsGuideWasSeen", "1")
                startActivity(Intent(this, LoginIntroScreen::class.java))
                // Finishing keeps back from returning to the slides.
                finish()
                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
            }
        }
        ApiUtils.apiService(this).getSplashBanner().enqueue(object : Callback<SplashBannerDetails> {
            override fun onResponse(call: Call<SplashBannerDetails>, response: Response<SplashBannerDetails>) {
                // An unsuccessful answer sets no adapter and leaves banners empty.
                if (response.isSuccessful) {
                    banners = response.body()!!.bannerList
                    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible slide reaches
                    // the resumed state.
                    pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                        override fun getCount() = banners.size
                        // Each slide gets its content as arguments, so a fragment the pager
                        // destroys and rebuilds still finds its title, content and image.
                        override fun getItem(position: Int) = IntroFragment().apply {
                            arguments = bundleOf("title" to banners[position].title, "content" to banners[position].content, "image" to banners[position].image)
                        }
                    }
                }
            }

            // Without slides Next goes straight on.
            override fun onFailure(call: Call<SplashBannerDetails>, t: Throwable) {}
        })
    }
}
