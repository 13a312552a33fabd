/*
 * A clickable Compose row with an icon followed by a title, built in the same modifier order as
 * the other drawer rows: fill width, clickable, then 12 dp inner padding. A preview shows one
 * sample feature inside MNTheme.
 */
package com.syrino.android.features.drawer.components.globalfeature

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.R

/** A drawer row for a feature of the whole network: its icon and title; a tap opens it. */
@Composable
fun GlobalFeatureItem(@DrawableRes icon: Int, title: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    Row(modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
        // A null content description marks the icon as decorative, so accessibility services read
        // only the title.
        Icon(painterResource(icon), null, tint = MNTheme.colors.icon)
        Text(title, color = MNTheme.colors.textPrimary)
    }

/**
 * Sample icon and title with a no-op click.
 */
@Preview
@Composable
internal fun GlobalFeatureItemPreview() = MNTheme { GlobalFeatureItem(R.drawable.go_live_24, "Go live", {}) }
