package com.syrino.android.features.profile.screens

import com.syrino.android.data.models.User
import com.syrino.android.ui.fragments.MBFragment

/** Edits the member's personal links; a link is kept once its editor is left. */
class PersonalLinksEditFragment : MBFragment() {
    fun onLinkEdited(link: String) {
        val links = User.current().personalLinks
        if (link.isNotBlank() && link !in links) links.add(link)
    }
}
