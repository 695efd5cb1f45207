package com.valvavia.onlinedelivery.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R

// View bindings of the screens that use them. The build runs no binding generator, so they are
// written here as the generator would: one field per view id of the layout.

class ActivityContestRegestrationBinding(val root: View) {
    val backButton: View = root.findViewById(R.id.back_button)
    val profile: AppCompatImageView = root.findViewById(R.id.profile)
    val pickGallery: View = root.findViewById(R.id.pick_gallery)
    val name: AppCompatEditText = root.findViewById(R.id.name)
    val update: View = root.findViewById(R.id.update)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityContestRegestrationBinding(inflater.inflate(R.layout.activity_contest_regestration, null))
    }
}

class ActivityVotingBinding(val root: View) {
    val bannerImage: AppCompatImageView = root.findViewById(R.id.banner_image)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val noDataLayout: LinearLayout = root.findViewById(R.id.no_data_layout)
    val loadingScreen: View = root.findViewById(R.id.loading_screen)
    val register: View = root.findViewById(R.id.register)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityVotingBinding(inflater.inflate(R.layout.activity_voting, null))
    }
}
