/*
 * Renders the badge list in the app theme with the sample badges.
 */
package com.syrino.android.features.badges.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.generic.SimpleIndexablePageableModel
import com.syrino.android.features.badges.components.models.BadgeListModel
import com.syrino.android.features.badges.samples.SampleBadgeData
import com.syrino.android.features.badges.screens.BadgeList

@Preview
@Composable
internal fun BadgeListComponentPreview() = MNTheme {
    // The model is remembered, so it is built once per composition. A new BadgeListModel has empty
    // items until refresh copies them from its source, and without refresh the preview shows no
    // rows. The click handler does nothing.
    BadgeList(remember { BadgeListModel(SimpleIndexablePageableModel(SampleBadgeData.badgeListItems())).apply { refresh() } }) {}
}
