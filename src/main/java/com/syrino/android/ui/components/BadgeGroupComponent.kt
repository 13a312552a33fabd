/*
 * Builds a badge row entirely in code. init attaches a vertical layout holding the title and an
 * inner row. Each populate clears that row and adds one text view per badge, with its icon and
 * optional colour, and taps are passed to callback.
 */
package com.syrino.android.ui.components

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A titled row of badges (icon and/or title); a tap on one calls callback with it. */
class BadgeGroupComponent(context: Context, title: String, val badges: Array<BadgeModel>, val callback: ((BadgeModel) -> Unit)?) :
    BaseComponent<BadgeGroupComponent, Array<BadgeModel>>(badges) {
    /**
     * Zero because the root view is built in code and attached in init, not inflated.
     */
    override val layoutResource: Int get() = 0
    private val row = LinearLayout(context)

    init {
        attachRootView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title })
            addView(row)
        })
    }

    override fun onPopulateView() {
        // Cleared first so that repeated populates don't stack copies of the badges.
        row.removeAllViews()
        for (badge in badges) row.addView(TextView(row.context).apply {
            text = badge.text
            // An iconResId of 0 leaves the start drawable empty.
            setCompoundDrawablesWithIntrinsicBounds(badge.iconResId, 0, 0, 0)
            // Only the colour's light value is used; a badge without a colour keeps the default
            // text colour.
            badge.color?.let { setTextColor(it.light.toArgb()) }
            // These are raw pixels, not dp.
            setPadding(16, 8, 16, 8)
            // With a null callback, taps do nothing.
            setOnClickListener { callback?.invoke(badge) }
        })
    }
}
