package com.syrino.android.ui.views

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView

/** A horizontal list of items; the item that comes to the front is reported to the listener. */
class SpaceHorizontalListView(context: Context) : HorizontalScrollView(context) {
    fun interface OnCurrentViewChangeListener {
        fun onViewChange(view: View)
    }

    var onCurrentViewChangeListener: OnCurrentViewChangeListener? = null
}
