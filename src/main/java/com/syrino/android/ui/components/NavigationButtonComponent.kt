/*
 * Describes a navigation row in NavigationButtonModel and draws it from the inflated layout's
 * binding. On populate the title is set directly. The avatar, left icon, subtitle, badge and title
 * badge views are each handed to a NavigationButtonBinder together with their position in a fixed
 * list.
 */
package com.syrino.android.ui.components

import androidx.annotation.DrawableRes
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.databinding.ComponentNavigationButtonBinding
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.todo_base.BaseComponent
import ui.components.BindingFactory
import ui.components2.NavigationButtonBinder

/** A row that leads somewhere: icon, title with its badge, subtitle, avatars and a badge. */
class NavigationButtonModel(
    val title: MNString,
    @DrawableRes val leftIcon: Int,
    val subtitle: MNString = MNString.EMPTY,
    val subtitleMaxLines: Int = 1,
    val avatars: List<Avatar>? = null,
    val titleBadge: BadgeModel? = null,
    val badge: BadgeModel? = null,
) {
    /** Busy while what the row starts runs. */
    var isBusy = false
        private set

    /**
     * Only sets the flag; nothing here redraws the row, so the showing component must populate
     * again to reflect it.
     */
    fun markBusy() { isBusy = true }

    fun markIdle() { isBusy = false }
}

class NavigationButtonComponent(model: NavigationButtonModel) : BaseComponent<NavigationButtonComponent, NavigationButtonModel>(model) {
    override val layoutResource: Int get() = R.layout.component_navigation_button

    @Suppress("UNCHECKED_CAST")
    val binding by lazy(BindingFactory(this, 16)) as Lazy<ComponentNavigationButtonBinding>

    override fun onPopulateView() {
        binding.title.text = model.title.get(rootView.context)
        // The list order fixes each view's index, from avatars at 0 to titleBadge at 4, so
        // reordering it changes which binder index each view receives.
        with(binding) { listOf(avatars, leftIcon, subtitle, badge, titleBadge) }.forEachIndexed { binder, view ->
            NavigationButtonBinder(this, binder).invoke(view)
        }
    }
}
