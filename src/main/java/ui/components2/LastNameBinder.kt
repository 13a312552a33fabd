/*
 * Binds the second name label for an avatar as a one-argument function. It takes a CustomTextView,
 * fixes its width to the 56dp dimension, shows the person's last name and uses the same
 * fullNameColorRes as the first-name label.
 */
package ui.components2

import com.syrino.android.R
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.extensions.setLayoutParamsWidthRes
import com.syrino.android.ui.views.CustomTextView

import kotlin.jvm.internal.Lambda

class LastNameBinder(val avatar: Avatar, val component: AvatarComponent) : Lambda<Any>(1), (Any?) -> Any {
    fun lastNameBinder(view: CustomTextView) {
        view.setLayoutParamsWidthRes(R.dimen.pixel_56dp)
        view.text = avatar.person.lastName
        view.setTextColorRes(component.parentComponent.model.fullNameColorRes)
    }

    override fun invoke(p1: Any?): Any {
        return lastNameBinder(p1 as CustomTextView)
    }
}
