package com.syrino.android.ui.compose.components.icon

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.get

data class IconModel(
    @DrawableRes val resourceId: Int,
    val tint: Color,
    val contentDescription: MNString,
    val onClick: (() -> Unit)? = null,
)

/** A tinted drawable; a blank description makes it decorative. */
@Composable
fun IconComponent(model: IconModel, modifier: Modifier = Modifier, onClick: (() -> Unit)? = model.onClick) {
    Icon(
        painter = painterResource(model.resourceId),
        contentDescription = model.contentDescription.get().ifBlank { null },
        modifier = onClick?.let { modifier.clickable(onClick = it) } ?: modifier,
        tint = model.tint,
    )
}
