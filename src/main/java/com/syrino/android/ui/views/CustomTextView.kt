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
        visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setTextColorRes(@ColorRes resId: Int) = setTextColor(context.getColor(resId))
}
