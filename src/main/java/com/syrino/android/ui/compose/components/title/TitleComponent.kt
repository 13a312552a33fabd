package com.syrino.android.ui.compose.components.title

import com.syrino.android.R
import androidx.compose.ui.res.painterResource
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/** LIGHT draws the bar on the theme's background; DARK on the dark grey. */
enum class ColorStyle { LIGHT, DARK }

/** canScrollUp: content sits under the bar, which then shows its bottom divider. */
data class TitleModel(val canScrollUp: Boolean = false, val colorStyle: ColorStyle = ColorStyle.LIGHT)

/** A screen's title bar: an action on the left, the title in the middle and an action on the right. */
@Composable
fun TitleComponent(
    model: TitleModel,
    modifier: Modifier = Modifier,
    leftActionComponent: @Composable () -> Unit = {},
    centerComponent: @Composable () -> Unit = {},
    rightActionComponent: @Composable () -> Unit = {},
) {
    val background = if (model.colorStyle == ColorStyle.DARK) MNTheme.colors.spaceGray else MNTheme.colors.background
    Column(modifier.fillMaxWidth().background(background)) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            leftActionComponent()
            Box(Modifier.weight(1f).padding(horizontal = 12.dp)) { centerComponent() }
            rightActionComponent()
        }
        if (model.canScrollUp) Divider()
    }
}

@Preview
@Composable
internal fun TitleComponentPreview() = MNTheme {
    TitleComponent(
        TitleModel(canScrollUp = true),
        leftActionComponent = { Icon(painterResource(R.drawable.arrow_back_24), "Back", tint = MNTheme.colors.icon) },
        centerComponent = { Text("Title", color = MNTheme.colors.textPrimary) },
    )
}
