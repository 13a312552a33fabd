package com.syrino.android.features.feed.screens

import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent

/** A space's screen under its title bar. */
open class BaseSpaceFeedFragment : BaseFeedFragment() {
    lateinit var titleComponent: TitleComponent
    lateinit var headerComponent: SpaceHeaderComponent

    /** "See more" under the header opens the network's info. */
    fun onSeeMoreClicked() = ContentController.selectNetworkInfo().go()
}
