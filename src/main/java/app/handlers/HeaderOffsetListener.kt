package app.handlers

import com.google.android.material.appbar.AppBarLayout
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent

/** Hands the app bar's offset to the header it collapses. */
class HeaderOffsetListener(private val header: DynamicTitleHeaderComponent) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) = header.onOffsetChanged(verticalOffset, appBarLayout.totalScrollRange)
}
