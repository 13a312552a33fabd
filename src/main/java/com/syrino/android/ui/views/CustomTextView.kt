/*
 * Text view helpers for showing or hiding text, rendering HTML, toggling strike-through and
 * setting a text colour from a resource id.
 */
package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view. */
open class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /** Shows text, or hides the view (GONE) when it is null or empty. */
    fun setTextAndHideIfEmpty(value: CharSequence?) {
        text = value
        // Visibility is set on every call, so a view hidden for empty text shows again once text
        // arrives.
        visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
    }

    /**
     * Legacy mode separates block-level elements with blank lines.
     */
    fun setTextAsHtml(html: String) { text = android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY) }

    fun toggleStrikethrough(on: Boolean) {
        // OR sets only the strike-through bit and AND with its inverse clears only that bit, so
        // the other paint flags are kept.
        paintFlags = if (on) paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    fun setTextColorRes(@ColorRes resId: Int) = setTextColor(context.getColor(resId))
}
