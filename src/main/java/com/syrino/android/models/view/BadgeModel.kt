package com.syrino.android.models.view

import androidx.annotation.DrawableRes
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.MBApplication

/** The model of a badge shown on a view: a title and/or an icon in a colour; tag is what it stands for. */
class BadgeModel(val title: MNString, @DrawableRes val iconResId: Int = 0, val color: MNColor? = null) {
    var tag: Any? = null

    val text: String get() = title.get(MBApplication.context)

    companion object {
        /** A badge titled with the space's name, standing for the space. */
        fun createFromSpace(space: Space, vararg style: Any) = BadgeModel(MNString.fromString(space.name)).apply { tag = space }

        /** The badge that opens the filters of a list, titled with what the list shows now. */
        fun createBasicUnifiedFilter(title: MNString) = BadgeModel(title)

        /** A badge of a profile's field (its value, or an edit/add/remove icon). */
        fun createProfileButtonBadge(@DrawableRes resourceId: Int = 0, title: MNString? = null, color: MNColor? = null) =
            BadgeModel(title ?: MNString.fromString(null), resourceId, color)

        /** "Joined" on a space the member is in; "Requested" on one they asked to join, when [withPending]; else none. */
        fun createMembershipBadge(space: SolmeBex, withPending: Boolean): BadgeModel? = when {
            space.isJoined -> BadgeModel(MNString.fromStringRes(R.string.joined))
            withPending && space.isHasPendingInviteRequest -> BadgeModel(MNString.fromStringRes(R.string.requested))
            else -> null
        }
    }
}
