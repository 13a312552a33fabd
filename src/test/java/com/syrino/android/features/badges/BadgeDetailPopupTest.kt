/*
 * Renders BadgeDetailPopup with show and checks its visible texts, which callback each button
 * reaches, and that See members hides the popup. All calls go into one ordered list, so the
 * callbacks and the layout-update hook can be told apart and ordered.
 */
package com.syrino.android.features.badges

import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.badges.dialogs.BadgeDetailPopupCallback
import com.syrino.android.features.badges.samples.SampleBadgeData
import com.syrino.android.ui.compose.click
import com.syrino.android.ui.compose.show
import com.syrino.android.ui.compose.shown
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BadgeDetailPopupTest {
    private val calls = mutableListOf<String>()
    private val callback = object : BadgeDetailPopupCallback {
        override fun onSeeMembers() { calls += "members" }
        override fun onClose() { calls += "close" }
    }

    @Test
    fun seeMembersDismissesThePopupAndReports() {
        val model = BadgeDetailPopupModel(SampleBadgeData.avatarModels().first(), "Helper", "Answered 10 questions", 3)
        // onLayoutUpdated records "gone", so the test can see that it runs after onSeeMembers.
        val activity = show { BadgeDetailPopup(model, callback, onLayoutUpdated = { calls += "gone" }) }
        assertEquals(listOf("Helper", "Answered 10 questions", "See 3 members", "Close"), activity.shown())
        activity.click("See 3 members")
        // onSeeMembers is reported before the layout update, and afterwards nothing is shown.
        assertEquals(listOf("members", "gone"), calls)
        assertEquals(emptyList<String>(), activity.shown())
    }

    @Test
    fun withoutCountOrDescriptionOnlyCloseRemains() {
        // A null member count and a blank description leave only the title and the Close button.
        val activity = show { BadgeDetailPopup(BadgeDetailPopupModel(null, "Helper", " ", null), callback) }
        assertEquals(listOf("Helper", "Close"), activity.shown())
        activity.click("Close")
        assertEquals(listOf("close"), calls)
    }
}
