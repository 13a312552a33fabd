package com.syrino.android.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import coil.load
import com.syrino.android.app.models.colors.MNColor
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

fun View.resolveDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

fun View.gone() { visibility = View.GONE }

val View.layoutInflater: android.view.LayoutInflater get() = android.view.LayoutInflater.from(context)

fun View.setLayoutParamsHeight(px: Int) { layoutParams = layoutParams.apply { height = px } }

fun View.setLayoutParamsWidth(px: Int) { layoutParams = layoutParams.apply { width = px } }

/** Loads the image at [path], showing [placeholder] till it comes (and when it cannot be had). */
fun ImageView.load(path: String, placeholder: Drawable) = load(path) { placeholder(placeholder); error(placeholder) }

fun View.setBackgroundColor(color: MNColor) = setBackgroundColor(color.get(this))

fun View.visible(visible: Boolean = true) { visibility = if (visible) View.VISIBLE else View.GONE }

/** Shows the view and runs [action] on it, or hides it. */
fun <T : View> T.toggleVisibilityWithAction(visible: Boolean, action: (T) -> Unit) {
    visible(visible)
    if (visible) action(this)
}
