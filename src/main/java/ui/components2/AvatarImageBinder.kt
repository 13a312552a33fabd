/*
 * Used as a one-argument function that takes a ShapeableImageView and sets a
 * ComponentClickListener with code 25 on it for the owning AvatarComponent.
 */
package ui.components2

import android.view.View

import com.google.android.material.imageview.ShapeableImageView

import kotlin.jvm.internal.Lambda

import listeners.ComponentClickListener

class AvatarImageBinder(val component: AvatarComponent) : Lambda<Any>(1), (Any?) -> Any {
    fun imageClickListener(view: View?) {
        (view as ShapeableImageView).setOnClickListener(ComponentClickListener(component, 25))
    }

    override fun invoke(p1: Any?): Any {
        return imageClickListener(p1 as ShapeableImageView?)
    }
}
