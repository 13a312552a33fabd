package com.syrino.android.ui.views

import android.content.Context
import android.view.View

/** A bar chart; drawing its marker reports the marker's colour and bar index to the listener. */
class ChartView(context: Context) : View(context) {
    fun interface OnMarkerRenderEventListener {
        fun onRenderMarker(color: Int, index: Int)
    }

    var onMarkerRenderEventListener: OnMarkerRenderEventListener? = null
}
