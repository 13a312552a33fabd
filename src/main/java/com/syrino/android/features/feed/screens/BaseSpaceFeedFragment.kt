package com.syrino.android.features.feed.screens

import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.fragments.MBFragment

/** A space's screen under its title bar. */
open class BaseSpaceFeedFragment : MBFragment() {
    lateinit var titleComponent: TitleComponent

    /** "See more" under the header opens the network's info. */
    fun onSeeMoreClicked() = ContentController.selectNetworkInfo().go()
}
