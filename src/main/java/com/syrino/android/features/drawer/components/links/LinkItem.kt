/*
 * A clickable Compose column with the title above the URL. The URL uses the secondary colour and
 * textStyle5, and the 12 dp padding sits inside the tap area. A preview shows one sample link
 * inside MNTheme.
 */
package com.syrino.android.features.drawer.components.links

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme

/** A drawer row for a link: its title over its address; a tap opens it. */
@Composable
fun LinkItem(title: String, url: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    Column(modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp)) {
        Text(title, color = MNTheme.colors.textPrimary)
        // The secondary colour and smaller style set the address apart from the title.
        Text(url, color = MNTheme.colors.textSecondary, style = MNTheme.typography.textStyle5)
    }

@Preview
@Composable
internal fun LinkItemPreview() = MNTheme { LinkItem("Community guidelines", "https://example.com/guidelines", {}) }
