package com.syrino.android.extensions

import android.content.Context
import androidx.annotation.StringRes

fun Context.resolveString(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)
