/*
 * Renders single Compose components and one preview on a Robolectric activity using the show,
 * click, shown and nodes helpers, then checks what the semantics tree exposes and what clicks do.
 * Each test builds its own activity with show, so no state passes between tests. Clicks run the
 * node's semantic action and then step frames, so effects are visible to the assertions that
 * follow.
 */
package com.syrino.android.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsProperties
import com.syrino.android.R
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import app.compose.preview.TextFlagsPreview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import rj.PillButtonMoreLabel

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    @Test
    fun buttonReportsItsClick() {
        // The counter is captured by the button's lambda, and click steps frames after the action,
        // so the increment is already there when it is asserted.
        var clicks = 0
        show { SimpleButtonComponent(SimpleButtonModel("Send", { clicks++ }), SimplePrimaryButtonStyle(SimpleButtonSize.Large)) }
            .click("Send")
        assertEquals(1, clicks)
    }

    @Test
    fun disabledAndSpinningButtonsTakeNoClicks() {
        val activity = show {
            SimpleButtonComponent(SimpleButtonModel("Off", {}, enabled = false), SimplePrimaryButtonStyle(SimpleButtonSize.Small))
            SimpleButtonComponent(SimpleButtonModel("Busy", {}, showSpinner = true), SimplePrimaryButtonStyle(SimpleButtonSize.Small))
        }
        // Buttons are found by their Role property. A disabled button keeps its Role and adds
        // Disabled, so both count here, and the assert requires the spinning one to be disabled as
        // well.
        val buttons = activity.nodes().filter { SemanticsProperties.Role in it.config }
        assertEquals(2, buttons.size)
        assertTrue(buttons.all { SemanticsProperties.Disabled in it.config })
        // With showSpinner the label text is absent from the tree, and exactly one node carries
        // progress-bar info instead.
        assertTrue("Busy" !in activity.shown())
        assertEquals(1, activity.nodes().count { SemanticsProperties.ProgressBarRangeInfo in it.config })
    }

    @Test
    fun textShowsHtmlAndAllCapsAsRead() {
        val activity = show {
            TextComponent(TextModel(MNString.fromString("<b>Bold</b> text"), isHtml = true), MNTheme.newTypography.body)
            TextComponent(TextModel(MNString.fromString("caps")), MNTextStyle(MNTheme.newTypography.body.style, isAllCaps = true))
        }
        // The HTML tags are stripped and isAllCaps upper-cases the text as read, so shown()
        // returns the rendered strings rather than the source ones.
        assertEquals(listOf("Bold text", "CAPS"), activity.shown())
    }

    @Test
    fun textFlagsPreviewRowsToastTheirClicks() {
        val activity = show { TextFlagsPreview(LocalContext.current) }
        // Eight text nodes are expected from the preview. click matches by substring over a node
        // and all its children, and picks the last and innermost clickable match.
        assertEquals(8, activity.shown().size)
        activity.click("Strikethrough: true, Shadow: false. HTML: true")
        assertEquals("Clicked", ShadowToast.getTextOfLatestToast())
        // A prefix is enough because click tests containment; long = true uses OnLongClick instead
        // of OnClick.
        activity.click("Strikethrough: false", long = true)
        assertEquals("Long clicked", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun imageAndMoreLabelShowTheirResources() {
        val activity = show {
            ImageComponent(ImageModel(ImageResourceId(R.drawable.placeholder, MNString.fromStringRes(R.string.splash_logo))))
            Row { PillButtonMoreLabel() }
        }
        // shown() collects each node's texts and then its content descriptions, in node order, so
        // the image's resource description comes before the label text.
        assertEquals(listOf("Syrino logo", "MORE ACTIVITY"), activity.shown())
    }
}
