/*
 * A feed screen base: feedComponent is built over a fresh FeedModel on first access, and
 * onRefreshComplete does nothing.
 */
package com.syrino.android.features.feed.screens

import com.syrino.android.features.feed.shared.FeedComponent
import com.syrino.android.features.feed.shared.FeedModel
import com.syrino.android.ui.fragments.MBFragment

/** A screen showing a feed. */
open class BaseFeedFragment : MBFragment() {
    val feedComponent by lazy { FeedComponent(FeedModel()) }

    fun onRefreshComplete() {}
}
