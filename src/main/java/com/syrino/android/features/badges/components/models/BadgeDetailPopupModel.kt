package com.syrino.android.features.badges.components.models

import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel

/** What the badge detail popup shows; a null memberCount hides the members button. */
data class BadgeDetailPopupModel(
    val badgeModel: SingleAvatarModel?,
    val badgeTitle: String,
    val badgeDescription: String,
    val memberCount: Int?,
)
