/*
 * A linear layout manager whose smooth scrolls run in less time per pixel, dividing the default
 * speed by the speed factor.
 */
package com.syrino.android.ui.views.recycler

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A linear layout manager whose smooth scrolls run [speed] times as fast as the default. */
class SmoothScrollLinearLayoutManager(context: Context, orientation: Int, private val speed: Int) :
    LinearLayoutManager(context, orientation, false) {
    /**
     * Every call builds a fresh scroller aimed at the position; the state argument is not used.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(object : LinearSmoothScroller(recyclerView.context) {
            // The time per pixel is divided by speed, so a speed of 2 halves each pixel's time and
            // the scroll takes half as long.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = super.calculateSpeedPerPixel(displayMetrics) / speed
        }.apply { targetPosition = position })
    }
}
