/*
 * Binds a name label for an avatar as a one-argument function. It takes a CustomTextView, fixes
 * its width to the 56dp dimension, shows the person's first name and applies the parent model's
 * name color.
 */
package ui.components2

import com.syrino.android.R
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.extensions.setLayoutParamsWidthRes
import com.syrino.android.ui.views.CustomTextView

import kotlin.jvm.internal.Lambda

class FullNameBinder(val avatar: Avatar, val component: AvatarComponent) : Lambda<Any>(1), (Any?) -> Any {
    fun fullNameBinder(view: CustomTextView) {
        view.setLayoutParamsWidthRes(R.dimen.pixel_56dp)
        view.text = avatar.person.firstName
        view.setTextColorRes(component.parentComponent.model.fullNameColorRes)
    }

    override fun invoke(p1: Any?): Any {
        return fullNameBinder(p1 as CustomTextView)
    }
}
