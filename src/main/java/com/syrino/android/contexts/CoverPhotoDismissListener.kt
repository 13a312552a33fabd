package com.syrino.android.contexts

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.profile.screens.ProfileEditFragment

/** When the cover photo dialog closes, the profile editor shows the cover picked in it (mode 4). */
class CoverPhotoDismissListener(private val fragment: ProfileEditFragment, private val mode: Int) : MNAction {
    override fun runThrows() {
        if (mode == 4 && fragment.view != null) fragment.applyBackgroundImage()
    }
}
