package com.syrino.android.ui.components

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.todo_base.BaseComponent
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

    fun markBusy() { isBusy = true }

    fun markIdle() { isBusy = false }
}

class NavigationButtonComponent(model: NavigationButtonModel) : BaseComponent<NavigationButtonComponent, NavigationButtonModel>(model) {
    override val layoutResource: Int get() = R.layout.component_navigation_button

    override fun onPopulateView() {
        find<TextView>(R.id.title).text = model.title.get(rootView.context)
        listOf(R.id.avatars, R.id.left_icon, R.id.subtitle, R.id.badge, R.id.title_badge).forEachIndexed { binder, id ->
            NavigationButtonBinder(this, binder).invoke(find(id))
        }
    }
}
