/*
 * A Compose icon from a drawable resource, tinted with an MNColor token that is resolved at
 * composition; the preview shows it inside the app theme.
 */
package com.syrino.android.app.component.icon

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor

/** A drawable tinted with a colour token. */
@Composable
fun IconComponent(@DrawableRes iconResId: Int, color: MNColor, modifier: Modifier = Modifier, contentDescription: String? = null) =
    Icon(painterResource(iconResId), contentDescription, modifier, color.get())

@Preview
@Composable
internal fun IconComponentPreview() = MNTheme {
    // contentDescription is what accessibility services read out; passing null marks the icon as
    // decorative.
    IconComponent(R.drawable.pencil_24, MNColor.grey_5, contentDescription = "Edit")
}
