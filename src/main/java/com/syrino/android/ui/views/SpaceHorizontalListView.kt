package com.syrino.android.ui.views

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView

/** A horizontal list of items; it only holds the interface of a listener told which item comes to the front. */
class SpaceHorizontalListView(context: Context) : HorizontalScrollView(context) {
    fun interface OnCurrentViewChangeListener {
        fun onViewChange(view: View)
    }
}
