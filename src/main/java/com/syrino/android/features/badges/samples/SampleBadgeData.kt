/*
 * Builds fixed badge data for Compose previews from the placeholder drawable.
 */
package com.syrino.android.features.badges.samples

import com.syrino.android.R
import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.image.ImageModel

/** Badge data for previews. */
object SampleBadgeData {
    /**
     * One avatar: the placeholder drawable with MNString.EMPTY.
     */
    fun avatarModels(): List<SingleAvatarModel> =
        listOf(SingleAvatarModel(ImageModel(ImageResourceId(R.drawable.placeholder, MNString.EMPTY))))

    /**
     * One badge that reuses that avatar. Its count of 12 is non-null, so previews exercise the
     * members button.
     */
    fun badgeListItems(): List<BadgeDetailPopupModel> =
        listOf(BadgeDetailPopupModel(avatarModels().first(), "Early Bird", "Joined in the first week", 12))
}
