/*
 * A Compose row for one collection: an avatar drawn with a badge style, then the name, with the
 * whole row clickable. The caller's modifier comes first, then fillMaxWidth, clickable and
 * padding, so the 12 dp padding is inside the tap area. A preview renders it inside MNTheme.
 */
package com.syrino.android.features.drawer.components.collections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.R
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.compose.components.avatar.single.BadgeSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarComponent
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.image.ImageModel

/** A drawer row for one collection of spaces: its image and name; a tap opens it. */
@Composable
fun SolmeBexCollectionItem(name: String, image: ImageModel, onClick: () -> Unit, modifier: Modifier = Modifier) =
    Row(modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
        // Comes before the name, with a 12 dp gap set by spacedBy.
        SingleAvatarComponent(SingleAvatarModel(image), BadgeSingleAvatarStyle())
        Text(name, color = MNTheme.colors.textPrimary)
    }

/**
 * The preview uses a placeholder drawable and a sample name with a no-op click.
 */
@Preview
@Composable
internal fun SolmeBexCollectionItemPreview() = MNTheme {
    SolmeBexCollectionItem("Weekend runners", ImageModel(ImageResourceId(R.drawable.placeholder, MNString.EMPTY)), {})
}
