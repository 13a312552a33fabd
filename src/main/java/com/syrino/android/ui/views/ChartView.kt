package com.syrino.android.ui.views

import android.content.Context
import android.view.View

/** A bar chart view; it only holds the interface of a listener told of a drawn marker's colour and bar index. */
class ChartView(context: Context) : View(context) {
    fun interface OnMarkerRenderEventListener {
        fun onRenderMarker(color: Int, index: Int)
    }
}
