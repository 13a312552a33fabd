/*
 * Gives event links their own model type, which adds nothing to EmbeddedLinkModel. It draws them
 * with the shared EmbeddedLinkCard, passing model, style and modifier straight through.
 */
package com.syrino.android.ui.compose.components.embeddedlinks.event

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkCard
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkModel
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkStyle

/** A link to an event embedded in a post or message. */
class EventEmbeddedLinkModel(title: String, url: String, imageUrl: String = "") : EmbeddedLinkModel(title, url, imageUrl)

/**
 * Adds no layout of its own, so the look comes wholly from the style given.
 */
@Composable
fun EventEmbeddedLinkComponent(model: EventEmbeddedLinkModel, style: EmbeddedLinkStyle, modifier: Modifier = Modifier) =
    EmbeddedLinkCard(model, style, modifier)
