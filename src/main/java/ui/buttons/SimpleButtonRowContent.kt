/*
 * Builds the inside of a simple button as a row: an optional leading icon, the label, then an
 * optional trailing icon. Both icons and the text take their color from
 * style.computeContentColor(). Their sizes and spacing come from style.size. The RowScope receiver
 * means the function can only be called inside a row scope, such as the rowContent lambda that
 * SimpleButtonContent hands to the container.
 */
package ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.toMNString
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonStyle
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

@Composable
fun RowScope.SimpleButtonRowContent(
    model: SimpleButtonModel,
    style: SimpleButtonStyle
) {
    // When no leading icon id is set, nothing is composed and no space is reserved before the
    // label.
    model.leadingIconResourceId?.let {
        // Padding comes before size, so the icon is drawn at iconSize and the gap is added outside
        // it, giving a total width of iconSize plus iconToTextPadding.
        IconComponent(
            model = IconModel(
                resourceId = it,
                tint = style.computeContentColor(),
                contentDescription = MNString.EMPTY
            ),
            modifier = Modifier
                .padding(end = style.size.iconToTextPadding)
                .size(style.size.iconSize),
        )
    }
    // The label uses the same computed color as the icons, so text and icons always share one
    // tint.
    TextComponent(
        model = TextModel(
            text = model.label.toMNString(),
            color = style.computeContentColor()
        ),
        style = style.size.textStyle
    )
    // This mirrors the leading icon: it is skipped entirely when no trailing icon id is set.
    model.trailingIconResourceId?.let {
        // Here the gap goes on the start side, so it sits between the label and the icon rather
        // than after the icon.
        IconComponent(
            model = IconModel(
                resourceId = it,
                tint = style.computeContentColor(),
                contentDescription = MNString.EMPTY
            ),
            modifier = Modifier
                .padding(start = style.size.iconToTextPadding)
                .size(style.size.iconSize),
        )
    }
}
