package com.syrino.android.ui.compose.components.embeddedlinks.collection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkCard
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkModel
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkStyle

/** A link to a collection of the network's content embedded in a post or message. */
class CollectionEmbeddedLinkModel(title: String, url: String, imageUrl: String = "") : EmbeddedLinkModel(title, url, imageUrl)

@Composable
fun CollectionEmbeddedLinkComponent(model: CollectionEmbeddedLinkModel, style: EmbeddedLinkStyle, modifier: Modifier = Modifier) =
    EmbeddedLinkCard(model, style, modifier)
