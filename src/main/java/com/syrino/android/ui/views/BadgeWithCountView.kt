package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import ui.components2.ViewClickListener

/** A badge showing a count; a tap swaps the badge for a spinner, and the next one back. */
class BadgeWithCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val badgeView = BadgeView(context)
    private val spinner = ProgressBar(context).apply { visibility = GONE }

    init {
        addView(badgeView)
        addView(spinner)
        setOnClickListener(ViewClickListener(this, 10))
    }

    fun showSpinner(show: Boolean) {
        spinner.visibility = if (show) VISIBLE else GONE
        badgeView.visibility = if (show) GONE else VISIBLE
    }
}
