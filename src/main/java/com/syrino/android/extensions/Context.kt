package com.syrino.android.extensions

import android.content.Context
import androidx.annotation.StringRes

fun Context.resolveString(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)

/** Sets the view's layout width to the dimension [resId]. */
fun android.view.View.setLayoutParamsWidthRes(@androidx.annotation.DimenRes resId: Int) {
    layoutParams = (layoutParams ?: android.view.ViewGroup.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT))
        .apply { width = resources.getDimensionPixelSize(resId) }
}

/** The dimension in whole pixels. */
fun Context.resolveDimen(@androidx.annotation.DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)
