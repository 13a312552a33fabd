package com.syrino.android.ui.compose.components.embeddedlinks.plan

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkCard
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkModel
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkStyle

/** A link to a paid plan of the network embedded in a post or message. */
class PlanEmbeddedLinkModel(title: String, url: String, imageUrl: String = "") : EmbeddedLinkModel(title, url, imageUrl)

@Composable
fun PlanEmbeddedLinkComponent(model: PlanEmbeddedLinkModel, style: EmbeddedLinkStyle, modifier: Modifier = Modifier) =
    EmbeddedLinkCard(model, style, modifier)
