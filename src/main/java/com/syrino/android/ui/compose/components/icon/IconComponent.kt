/*
 * Draws a drawable resource as a tinted Material icon described by an IconModel. The icon is
 * clickable only when a click handler is present, and the previews show it plain and clickable.
 */
package com.syrino.android.ui.compose.components.icon

import com.syrino.android.app.theme.MNTheme
import com.syrino.android.R
import androidx.compose.ui.tooling.preview.Preview
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.get

/**
 * onClick only supplies the default for IconComponent's own onClick parameter, so a caller passing
 * another handler or null overrides it.
 */
data class IconModel(
    @DrawableRes val resourceId: Int,
    val tint: Color,
    val contentDescription: MNString,
    val onClick: (() -> Unit)? = null,
)

/** A tinted drawable; a blank description makes it decorative. */
@Composable
fun IconComponent(model: IconModel, modifier: Modifier = Modifier, onClick: (() -> Unit)? = model.onClick) {
    /**
     * A blank description becomes null, so accessibility services treat the icon as decorative.
     * With no handler the given modifier is used unchanged and no click semantics are added.
     */
    Icon(
        painter = painterResource(model.resourceId),
        contentDescription = model.contentDescription.get().ifBlank { null },
        modifier = onClick?.let { modifier.clickable(onClick = it) } ?: modifier,
        tint = model.tint,
    )
}

@Preview
@Composable
internal fun DrawerIconComponent() = MNTheme {
    // Passes no onClick, so this preview takes the non-clickable path.
    IconComponent(IconModel(R.drawable.settings_24, MNTheme.colors.icon, MNString.fromString("Settings")))
}

@Preview
@Composable
internal fun IconComponentPreview() = MNTheme {
    // An empty handler is enough to take the clickable branch.
    IconComponent(IconModel(R.drawable.add_32, MNTheme.colors.textPrimary, MNString.fromString("Add"), onClick = {}))
}
