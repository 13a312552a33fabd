/*
 * Serves as a one-argument view binder for a navigation button. The callback number picks which
 * view it expects and which NavigationButtonModel field it copies in: 0 avatars, 1 left icon, 2
 * subtitle, 3 badge, and any other value the title badge. Each branch casts its argument, so the
 * view passed in must match the number.
 */
package ui.components2

import android.widget.ImageView

import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.ui.views.StackedAvatarView

import kotlin.jvm.internal.Lambda

class NavigationButtonBinder(
    val component: NavigationButtonComponent,
    val callback: Int
) : Lambda<Any>(1), (Any?) -> Any {
    fun avatarBarBinder(view: StackedAvatarView) {
        view.setAvatars((component.model as NavigationButtonModel).avatars)
    }

    fun leftIconBinder(view: ImageView) {
        view.setImageResource((component.model as NavigationButtonModel).leftIcon)
    }

    fun subtitleBinder(view: CustomTextView) {
        val model = component.model as NavigationButtonModel
        // The subtitle value is read through get with the view's own context, and the line limit
        // comes from the model.
        view.text = model.subtitle.get(view.context)
        view.setMaxLines(model.subtitleMaxLines)
    }

    fun titleViewBadgeBinder(view: BadgeView) {
        view.setBadgeModel((component.model as NavigationButtonModel).titleBadge)
    }

    private fun updateBadge(view: BadgeView) {
        view.setBadgeModel((component.model as NavigationButtonModel).badge)
    }

    override fun invoke(p1: Any?): Any {
        when (callback) {
            0 -> avatarBarBinder(p1 as StackedAvatarView)
            1 -> leftIconBinder(p1 as ImageView)
            2 -> subtitleBinder(p1 as CustomTextView)
            3 -> updateBadge(p1 as BadgeView)
            else -> titleViewBadgeBinder(p1 as BadgeView)
        }
        return Unit
    }
}
