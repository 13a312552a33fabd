/*
 * Renders an MNString as Material Text configured by a TextModel and an MNTextStyle. The string is
 * resolved, upper-cased for all-caps styles and optionally parsed as HTML, then drawn with
 * strikethrough or a shadow laid over the style's base TextStyle. Click handling is attached only
 * when a click or long-click listener is passed.
 */
package com.syrino.android.ui.compose.components.text

import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get

/**
 * The defaults give unspecified colour, so Text falls back to the style or content colour. They
 * also mean no HTML parsing, no effects, no line limit and clipping on overflow.
 */
data class TextModel(
    val text: MNString,
    val color: Color = Color.Unspecified,
    val isHtml: Boolean = false,
    val isShadow: Boolean = false,
    val isStrikethrough: Boolean = false,
    val maxLines: Int = Int.MAX_VALUE,
    val overflow: TextOverflow = TextOverflow.Clip,
)

/**
 * Shows the model's text in the style; HTML is parsed when isHtml is set. Clicks are taken only
 * when a listener is given.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TextComponent(
    model: TextModel,
    style: MNTextStyle = MNTheme.newTypography.body,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    /**
     * Upper-casing runs on the raw string, before any HTML parsing.
     */
    val text = model.text.get().let { if (style.isAllCaps) it.uppercase() else it }
    /**
     * combinedClickable needs a non-null onClick, so a caller that passes only a long click gets a
     * no-op tap handler. Decoration and shadow always replace the style's own values, with null
     * when the flag is off. The shadow is half-transparent black, offset 2 px right and down with
     * a 4 px blur.
     */
    Text(
        text = if (model.isHtml) AnnotatedString.fromHtml(text) else AnnotatedString(text),
        modifier = if (onClick == null && onLongClick == null) modifier
        else modifier.combinedClickable(onClick = onClick ?: {}, onLongClick = onLongClick),
        color = model.color,
        style = style.style.copy(
            textDecoration = if (model.isStrikethrough) TextDecoration.LineThrough else null,
            shadow = if (model.isShadow) Shadow(Color.Black.copy(alpha = 0.5f), Offset(2f, 2f), 4f) else null,
        ),
        maxLines = model.maxLines,
        overflow = model.overflow,
    )
}

@Preview
@Composable
internal fun PreviewTextComponent() = MNTheme {
    TextComponent(TextModel(MNString.fromString("Text component")))
}

@Preview
@Composable
internal fun PreviewTextComponentClickInteractions() = MNTheme {
    var clicks by remember { mutableStateOf("Not clicked") }
    // The label is the state itself, so a tap or long press recomposes the text with its new
    // value.
    TextComponent(TextModel(MNString.fromString(clicks)), onClick = { clicks = "Clicked" }, onLongClick = { clicks = "Long clicked" })
}

@Preview
@Composable
internal fun PreviewTextComponentModes() = MNTheme {
    Column {
        TextComponent(TextModel(MNString.fromString("<b>Html</b> text"), isHtml = true))
        TextComponent(TextModel(MNString.fromString("Shadow text"), isShadow = true))
        TextComponent(TextModel(MNString.fromString("Strikethrough text"), isStrikethrough = true))
        // Five repeats make the string long enough to overflow one line and show the ellipsis.
        TextComponent(TextModel(MNString.fromString("Ellipsized text that runs on ".repeat(5)), maxLines = 1, overflow = TextOverflow.Ellipsis))
    }
}
