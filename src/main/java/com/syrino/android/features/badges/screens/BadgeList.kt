/*
 * Draws the badges as a scrolling column with one row per item in the model's state list. A tapped
 * row is reported to onClick as a UserAction carrying that badge. Each row shows the avatar when
 * there is one, then the bold title, and the description below it.
 */
package com.syrino.android.features.badges.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.features.badges.components.models.BadgeListModel
import com.syrino.android.ui.compose.components.avatar.single.BadgeSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarComponent
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** What the member did on the badge list: tapped a badge. */
data class UserAction(val badge: BadgeDetailPopupModel)

/** The badges, one row each with image, title and description. */
@Composable
fun BadgeList(list: BadgeListModel, onClick: (UserAction) -> Unit) {
    /**
     * verticalScroll composes every row at once rather than lazily, so all badges are laid out
     * even when they are off screen.
     */
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // Reads the snapshot list, so a refresh on the model recomposes the rows.
        list.items.forEach { badge ->
            Row(
                Modifier.fillMaxWidth().clickable { onClick(UserAction(badge)) }.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null badgeModel draws no image, so that row's text starts at the padding edge.
                badge.badgeModel?.let { SingleAvatarComponent(it, BadgeSingleAvatarStyle()) }
                Column {
                    // Plain strings go through MNString.fromString because TextComponent takes a
                    // TextModel.
                    TextComponent(TextModel(MNString.fromString(badge.badgeTitle)), MNTheme.newTypography.bodyBold)
                    // maxLines 2 cuts long descriptions after the second line.
                    TextComponent(TextModel(MNString.fromString(badge.badgeDescription), maxLines = 2), MNTheme.newTypography.labelMedium)
                }
            }
        }
    }
}
