package com.syrino.android.features.search.components

import android.view.View
import com.syrino.android.ui.components.ViewComponent

// Legacy search-result components no screen of the app shows yet: each is its view, read through its binding.
class LegacySearchResultSegmentComponent(view: View) : ViewComponent<View>(view)
class SearchInitialStateHeaderComponent(view: View) : ViewComponent<View>(view)
class SearchResultAppLinkComponent(view: View) : ViewComponent<View>(view)
class SearchResultCommentComponent(view: View) : ViewComponent<View>(view)
class SearchResultEventComponent(view: View) : ViewComponent<View>(view)
