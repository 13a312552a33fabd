package badges.dialogs.content

import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.badges.dialogs.BadgeDetailPopupCallback
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator

/** The badge detail popup's buttons: both close the popup; see-members then opens the network's members. */
class PopupCallback(private val popup: BadgeDetailPopup) : BadgeDetailPopupCallback {
    override fun onSeeMembers() {
        popup.dismiss()
        FragmentNavigator.showFragment(SpaceMembersFragment.create(Network.current()))
    }

    override fun onClose() = popup.dismiss()
}
