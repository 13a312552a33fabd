/*
 * Shows a member's badges as small rounded-square avatars in a row, 4dp apart. A tapped badge's
 * model is passed back through the caller's click or long-click callback.
 */
package com.syrino.android.ui.compose.components.badgebar

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.features.badges.samples.SampleBadgeData
import com.syrino.android.ui.compose.components.avatar.single.BadgeSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarComponent
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize

/**
 * A badge whose badgeModel is null has no image and is left out of the bar.
 */
data class BadgeBarModel(val badges: List<BadgeDetailPopupModel>)

/**
 * The style parameter is typed as this object, so it is the only style the bar accepts; SMALL
 * gives 24dp badges with 6dp corners.
 */
object DefaultBadgeBarStyle {
    val avatarStyle = BadgeSingleAvatarStyle(SingleAvatarSize.SMALL)
}

/** A member's badges in a row; each badge reports its clicks and long clicks. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BadgeBarComponent(
    model: BadgeBarModel,
    style: DefaultBadgeBarStyle,
    modifier: Modifier = Modifier,
    onClick: (BadgeDetailPopupModel) -> Unit = {},
    onLongClick: (BadgeDetailPopupModel) -> Unit = {},
) = Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
    model.badges.forEach { badge ->
        badge.badgeModel?.let {
            // Each badge's lambdas capture that badge, so a tap reports the whole popup model
            // rather than just its image.
            SingleAvatarComponent(it, style.avatarStyle, Modifier.combinedClickable(onLongClick = { onLongClick(badge) }) { onClick(badge) })
        }
    }
}

@Preview
@Composable
internal fun BadgeBarComponentPreview() = MNTheme {
    BadgeBarComponent(BadgeBarModel(SampleBadgeData.badgeListItems()), DefaultBadgeBarStyle)
}
