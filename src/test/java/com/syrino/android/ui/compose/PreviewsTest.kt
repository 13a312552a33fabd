/*
 * Renders preview composables from several features inside the app theme and counts the labels
 * they expose, which checks that each preview draws. The dispatcher tests give every index a
 * fixed-size box through dispatched. They subtract the set of shown labels from an expected list,
 * so only missing labels fail the assert and extra ones are ignored.
 */
package com.syrino.android.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.preview.TextStylesPreview
import app.theme.compose.RadiusPreview
import badges.dialogs.content.BadgeDetailPreviewContent
import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.features.chat.compose.conversation.list.PreviewConversationListItemComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.buttons.PreviewSimpleButtonContent

@RunWith(RobolectricTestRunner::class)
class PreviewsTest {
    @Test
    fun previewsRenderInTheAppTheme() {
        val activity = show {
            RadiusPreview()
            TextStylesPreview()
            PreviewSimpleButtonContent(SimpleButtonSize.Medium)
            BadgeDetailPreviewContent(BadgeDetailPopupModel(null, "Helper", "", null))
            PreviewConversationListItemComponent()
        }
        val shown = activity.shown()
        // Twelve typography sample labels begin with body, label or header, and the button preview
        // repeats its Medium Full Width label ten times.
        assertEquals(12, shown.count { it.startsWith("body") || it.startsWith("label") || it.startsWith("header") })
        assertEquals(10, shown.count { it == "Medium Full Width" })
        assertTrue(shown.containsAll(listOf("Helper", "Close", "Weekend plans")))
    }

    /** Each index in its own box, so a preview that fills its space leaves the next one room. */
    private fun dispatched(range: IntRange, preview: @androidx.compose.runtime.Composable (Int) -> Unit) =
        show { Column { range.forEach { Box(Modifier.requiredSize(300.dp, 400.dp)) { preview(it) } } } }.shown()

    @Test
    fun componentPreviewDispatcherDrawsEachKind() {
        // Indices 0 to 20 inclusive are drawn. The expected list minus the shown set must be
        // empty, so a failure message lists exactly the labels that no index drew.
        val shown = dispatched(0..20) { app.compose2.PreviewDispatcher(it)() }
        assertEquals(emptyList<String>(), listOf("MORE ACTIVITY", "+1", "Settings", "Add", "Item 10", "Popup",
            "Text component", "Not clicked", "Strikethrough text", "Title", "Back") - shown.toSet())
    }

    @Test
    fun previewDispatcherDrawsEachIndex() {
        // Thirty indices, 0 through 29, each sit in a 300 by 400 dp box. Here renderPreview is
        // called on the dispatcher object rather than invoking it as a function.
        val shown = dispatched(0..29) { app.compose.PreviewDispatcher(it).renderPreview() }
        assertEquals(emptyList<String>(), listOf("Accept", "Month", "Edit", "LIVE", "12", "Legacy text", "textPrimary", "white",
            "Early Bird", "No messages yet", "Weekend plans", "Weekend runners", "Go live", "Community guidelines",
            "MORE ACTIVITY", "New posts", "Search", "Sign up", "Log in") - shown.toSet())
    }
}
