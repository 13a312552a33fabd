package badgebar

import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.app.navigation.FragmentNavigator

/** A tapped badge in a badge bar: its detail popup. */
object BadgeClickAction : (BadgeDetailPopupModel) -> Unit {
    override fun invoke(badge: BadgeDetailPopupModel) = FragmentNavigator.showDialog(BadgeDetailPopup.create(badge))
}

/** A long-pressed badge: its title, as a toast. */
object BadgeLongClickAction : (BadgeDetailPopupModel) -> Unit {
    override fun invoke(badge: BadgeDetailPopupModel) = com.syrino.android.models.utils.ToastUtil.showDefault(badge.badgeTitle)
}
