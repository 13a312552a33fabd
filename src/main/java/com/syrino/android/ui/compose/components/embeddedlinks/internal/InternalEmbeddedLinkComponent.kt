package com.syrino.android.ui.compose.components.embeddedlinks.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkCard
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkModel
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkStyle

/** A link to a page of the network (a post, space or member) embedded in a post or message. */
class InternalEmbeddedLinkModel(title: String, url: String, imageUrl: String = "") : EmbeddedLinkModel(title, url, imageUrl)

@Composable
fun InternalEmbeddedLinkComponent(model: InternalEmbeddedLinkModel, style: EmbeddedLinkStyle, modifier: Modifier = Modifier) =
    EmbeddedLinkCard(model, style, modifier)
