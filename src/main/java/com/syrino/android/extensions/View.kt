package com.syrino.android.extensions

import android.graphics.drawable.Drawable
import android.view.View
import com.syrino.android.app.models.colors.MNColor
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

fun View.resolveDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

fun View.gone() { visibility = View.GONE }

fun View.setBackgroundColor(color: MNColor) = setBackgroundColor(color.get(this))
