package com.valvavia.onlinedelivery.activity.home.shop

import androidx.recyclerview.widget.RecyclerView

/**
 * The shop lists' scroll listener, which reacts to nothing, like the empty ones the lists declare
 * inline; classId only tells the lists apart.
 */
class ScrollListener(val classId: Int) : RecyclerView.OnScrollListener()

typealias NearAllScrollListener = ScrollListener
