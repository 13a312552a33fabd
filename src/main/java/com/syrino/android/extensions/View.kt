package com.syrino.android.extensions

import android.graphics.drawable.Drawable
import android.view.View
import com.syrino.android.app.models.colors.MNColor
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

fun View.resolveDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

fun View.gone() { visibility = View.GONE }

fun View.setBackgroundColor(color: MNColor) = setBackgroundColor(color.get(this))

fun View.visible(visible: Boolean = true) { visibility = if (visible) View.VISIBLE else View.GONE }

/** Shows the view and runs [action] on it, or hides it. */
fun <T : View> T.toggleVisibilityWithAction(visible: Boolean, action: (T) -> Unit) {
    visible(visible)
    if (visible) action(this)
}
