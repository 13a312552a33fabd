package app.permission

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.profile.screens.AvatarEditorFragment
import java.io.Serializable

/** What runs once a device permission is granted, by [kind]: 2 (camera) opens the avatar editor. */
class PermissionCallback(val kind: Int) : MNAction, Serializable {
    override fun runThrows() {
        if (kind == 2) FragmentNavigator.showFragment(AvatarEditorFragment())
    }
}
