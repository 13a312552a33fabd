package com.syrino.android.ui.components.headers

import android.view.View

/** A header that fades as the app bar collapses. */
class DynamicTitleHeaderComponent(val view: View) {
    val rootView: View get() = view
    fun onOffsetChanged(offset: Int, range: Int) { view.alpha = if (range == 0) 1f else 1f + offset.toFloat() / range }
}
