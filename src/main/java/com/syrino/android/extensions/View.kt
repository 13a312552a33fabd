package com.syrino.android.extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

fun View.resolveDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
