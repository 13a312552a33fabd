package com.syrino.android.ui.compose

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
        assertEquals(12, shown.count { it.startsWith("body") || it.startsWith("label") || it.startsWith("header") })
        assertEquals(10, shown.count { it == "Medium Full Width" })
        assertTrue(shown.containsAll(listOf("Helper", "Close", "Weekend plans")))
    }
}
