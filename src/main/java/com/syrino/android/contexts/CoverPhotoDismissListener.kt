package com.syrino.android.contexts

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.OnDialogDismissListener
import com.syrino.android.features.profile.screens.ProfileEditFragment

/**
 * When the cover photo dialog closes, the profile editor shows the cover picked in it (mode 4); when the
 * camera opened for a picked cover closes, its owner is told (mode 1).
 */
class CoverPhotoDismissListener(private val owner: Any, private val mode: Int) : MNAction {
    override fun runThrows() {
        if (mode == 1) (owner as OnDialogDismissListener).onDialogDismissed()
        val fragment = owner as? ProfileEditFragment ?: return
        if (mode == 4 && fragment.view != null) fragment.applyBackgroundImage()
    }
}
