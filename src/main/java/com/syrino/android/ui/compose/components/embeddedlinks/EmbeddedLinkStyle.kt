package com.syrino.android.ui.compose.components.embeddedlinks

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel

/** Height of an embedded link card's image: small in comments and messages, large in a post. */
enum class EmbeddedLinkStyle(val imageHeight: Dp) { SMALL(64.dp), LARGE(160.dp) }

/** What every embedded link card shows: the linked page's [title] and [url], and its image if any. */
open class EmbeddedLinkModel(val title: String, val url: String, val imageUrl: String = "")

/** A link card: the image (when there is one) over the title and address, in a rounded outline. */
@Composable
internal fun EmbeddedLinkCard(model: EmbeddedLinkModel, style: EmbeddedLinkStyle, modifier: Modifier) =
    Column(modifier.fillMaxWidth().border(1.dp, MNTheme.colors.textTertiary, RoundedCornerShape(8.dp)).padding(12.dp)) {
        if (model.imageUrl.isNotEmpty()) {
            val image = UrlImage(model.imageUrl, ImageScale.CROP, contentDescription = MNString.EMPTY)
            ImageComponent(ImageModel(image), Modifier.fillMaxWidth().height(style.imageHeight))
        }
        Text(model.title, color = MNTheme.colors.textPrimary)
        Text(model.url, color = MNTheme.colors.textSecondary, style = MNTheme.typography.textStyle5)
    }
