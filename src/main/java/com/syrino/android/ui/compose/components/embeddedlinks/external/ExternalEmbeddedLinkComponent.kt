package com.syrino.android.ui.compose.components.embeddedlinks.external

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkCard
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkModel
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkStyle

/** A link to a page outside the network embedded in a post or message. */
class ExternalEmbeddedLinkModel(title: String, url: String, imageUrl: String = "") : EmbeddedLinkModel(title, url, imageUrl)

@Composable
fun ExternalEmbeddedLinkComponent(model: ExternalEmbeddedLinkModel, style: EmbeddedLinkStyle, modifier: Modifier = Modifier) =
    EmbeddedLinkCard(model, style, modifier)
