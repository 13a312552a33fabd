/*
 * Compose tests for SearchResultSegmentComponent, shown through the show helper and read back
 * through its semantics nodes. They check the order in which a segment's three texts appear, that
 * a click on the row reaches the callback, and that only the badge variant adds a node carrying a
 * test tag.
 */
package com.syrino.android.features.search

import androidx.compose.ui.semantics.SemanticsProperties
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.badges.samples.SampleBadgeData
import com.syrino.android.features.search.components.SearchResultSegmentComponent
import com.syrino.android.features.search.models.SearchResultSegmentModel
import com.syrino.android.ui.compose.click
import com.syrino.android.ui.compose.nodes
import com.syrino.android.ui.compose.show
import com.syrino.android.ui.compose.shown
import com.syrino.android.ui.compose.components.text.TextModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchResultSegmentComponentTest {
    @Test
    fun segmentRowShowsItsTextsAndReportsTheClick() {
        var clicked = 0
        // The second TextModel, Badges, is expected before the first, Helper, with the count last;
        // member_count gives 1 member for a count of 1.
        val badge = SearchResultSegmentModel.BadgeSegmentModel(
            TextModel("Helper".toMNString()), TextModel("Badges".toMNString()),
            TextModel(MNString.fromPluralStringRes(R.plurals.member_count, 1, 1)), SampleBadgeData.avatarModels().first(),
        )
        val activity = show { SearchResultSegmentComponent(badge) { clicked++ } }
        assertEquals(listOf("Badges", "Helper", "1 member"), activity.shown())
        // Exactly one tagged node, counted as the avatar; the category test below expects none.
        assertEquals(1, activity.nodes().count { SemanticsProperties.TestTag in it.config })
        // Clicking the Helper text must call the callback once.
        activity.click("Helper")
        assertEquals(1, clicked)
    }

    @Test
    fun onlyBadgeSegmentsCarryAnAvatar() {
        // A category segment has no avatar model; the same plural resource gives 2 members for a
        // count of 2.
        val category = SearchResultSegmentModel.MemberCategorySegmentModel(
            TextModel("Hosts".toMNString()), TextModel("Role".toMNString()),
            TextModel(MNString.fromPluralStringRes(R.plurals.member_count, 2, 2)),
        )
        val activity = show { SearchResultSegmentComponent(category) }
        assertEquals(listOf("Role", "Hosts", "2 members"), activity.shown())
        assertEquals(0, activity.nodes().count { SemanticsProperties.TestTag in it.config })
    }
}
