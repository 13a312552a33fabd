/*
 * Static helpers, callable from Java, that tint or fill views and drawables from an MNColor
 * resolved against the view, a colour int or a colour resource.
 */
package com.syrino.android.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.syrino.android.app.models.colors.MNColor

/** Paints views with a colour token or a colour. */
object ColorPainter {
    @JvmStatic fun paintBackground(view: View, color: MNColor) = view.setBackgroundColor(color.get(view))

    @JvmStatic fun paintColor(view: ImageView, color: MNColor) = paintColor(view, color.get(view))

    @JvmStatic fun paintColor(view: ImageView, @ColorInt color: Int) { view.imageTintList = ColorStateList.valueOf(color) }

    /**
     * mutate comes first so the tint stays on this drawable and not on state shared with others
     * loaded from the same resource; a null drawable is ignored.
     */
    @JvmStatic fun paintColor(drawable: Drawable?, @ColorInt color: Int) { drawable?.mutate()?.setTint(color) }

    @JvmStatic fun paint(view: ImageView, @ColorRes color: Int) = paintColor(view, view.context.getColor(color))
}
