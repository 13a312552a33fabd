/*
 * Draws one search result for a segment as a rounded, full-width, clickable card. The left column
 * stacks the custom field name in a small pill, the title and the member count. A badge avatar is
 * added on the right only when the model is a BadgeSegmentModel. The text colours come from
 * MNTheme rather than from the models, and the card's background colour is chosen through
 * ifDarkLight. A preview builds two badge segments and two member category segments and renders
 * them in a column. A same-named ViewComponent class wraps a ComposeView for view-based code.
 */
package com.syrino.android.features.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.badges.samples.SampleBadgeData
import com.syrino.android.features.search.models.SearchResultSegmentModel
import com.syrino.android.ui.compose.components.avatar.single.BadgeSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarComponent
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer100
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.components.ViewComponent

@Composable
fun SearchResultSegmentComponent(
    model: SearchResultSegmentModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The 2.dp top padding comes before clip and background, so it stays outside the grey card.
    // Cards stacked in a column are therefore separated by a 2.dp gap. Because clickable comes
    // after clip, the touch ripple is clipped to the 8.dp rounded corners.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .padding(top = 2.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(
                MNColor.grey_2.ifDarkLight(MNColor.semantic_placeholder).get()
            )
            .clickable {
                onClick()
            }
    ) {
        // SpaceBetween keeps the text column at the start and pushes the optional avatar to the
        // end. With Alignment.Top, the avatar lines up with the pill rather than being centred
        // against all three lines of text.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Bottom
            ) {
                // The pill's background colour, chosen through ifDarkLight, sits only behind the
                // field-name text. The 4.dp horizontal padding on the text sets the pill's width
                // to the text plus 8.dp.
                Box(
                    modifier = Modifier.background(
                        MNColor.white_alpha15.ifDarkLight(MNColor.semantic_placeholder).get(),
                        RoundedCornerShape(2.dp)
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    // Any colour already on customFieldNameModel is replaced with textPrimary. The
                    // title and member count below are overridden in the same way, so callers
                    // cannot choose these colours.
                    TextComponent(
                        model = model.customFieldNameModel.copy(color = MNTheme.colors.textPrimary),
                        style = MNTextStyle(
                            MNTheme.typography.textStyle5.copy(fontWeight = FontWeight.Medium)
                        ),
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp)
                    )
                }
                VerticalSpacer100()
                TextComponent(
                    model = model.titleModel.copy(color = MNTheme.colors.textPrimary),
                    style = MNTheme.newTypography.bodyBold
                )
                TextComponent(
                    model = model.memberCountModel.copy(color = MNTheme.colors.textSecondary),
                    style = MNTheme.newTypography.labelSmall
                )
            }

            // Only BadgeSegmentModel carries an avatar. Other segment types, such as
            // MemberCategorySegmentModel in the preview, leave the right side of the row empty.
            when (model) {
                is SearchResultSegmentModel.BadgeSegmentModel -> {
                    SingleAvatarComponent(
                        model = model.singleAvatarModel,
                        style = BadgeSingleAvatarStyle()
                    )
                }

                else -> {}
            }
        }
    }
}

@Composable
internal fun SegmentSearchResultPreview() {
    // Each badge sample shares categoryName, and each member category sample shares categoryName2.
    // Within a type, only the title and member count differ, plus the first sample avatar on both
    // badges.
    val categoryName = TextModel("Badges".toMNString())

    val badge = SearchResultSegmentModel.BadgeSegmentModel(
        TextModel("Badge 1".toMNString()),
        categoryName,
        TextModel(MNString.fromPluralStringRes(R.plurals.member_count, 2, 2)),
        SampleBadgeData.avatarModels().first()
    )

    val badge2 = SearchResultSegmentModel.BadgeSegmentModel(
        TextModel("Badge 2".toMNString()),
        categoryName,
        TextModel(MNString.fromPluralStringRes(R.plurals.member_count, 1, 1)),
        SampleBadgeData.avatarModels().first()
    )

    val categoryName2 = TextModel("Member Category".toMNString())

    val category = SearchResultSegmentModel.MemberCategorySegmentModel(
        TextModel("Member Category 1".toMNString()),
        categoryName2,
        TextModel(MNString.fromPluralStringRes(R.plurals.member_count, 1, 1)),
    )

    val category2 = SearchResultSegmentModel.MemberCategorySegmentModel(
        TextModel("Member Category 2".toMNString()),
        categoryName2,
        TextModel(MNString.fromPluralStringRes(R.plurals.member_count, 2, 2)),
    )

    // The four cards go in a plain Column, so the 2.dp top padding of each card is the only
    // spacing between them.
    MNTheme(true) {
        Column {
            SearchResultSegmentComponent(badge)
            SearchResultSegmentComponent(badge2)
            SearchResultSegmentComponent(category)
            SearchResultSegmentComponent(category2)
        }
    }
}

/** A segment result's Compose view held as a legacy component (no screen shows it yet). */
class SearchResultSegmentComponent(view: ComposeView) : ViewComponent<ComposeView>(view)
