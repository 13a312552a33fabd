package com.syrino.android.features.feed.screens

import com.syrino.android.features.feed.shared.FeedComponent
import com.syrino.android.features.feed.shared.FeedModel
import com.syrino.android.ui.fragments.MBFragment

/** A screen showing a feed; it is refreshing until [onRefreshComplete]. */
open class BaseFeedFragment : MBFragment() {
    val feedComponent by lazy { FeedComponent(FeedModel()) }
    var isRefreshing = false
        private set

    fun onRefreshStarted() { isRefreshing = true }

    fun onRefreshComplete() { isRefreshing = false }
}
