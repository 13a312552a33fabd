/*
 * Lays out eight TextComponent rows, one for each combination of the strikethrough, shadow and
 * HTML flags, so their effect on body text can be compared side by side. The caller passes a
 * Context, which the click and long-click lambdas capture to show short toasts.
 */
package app.compose.preview

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

@Composable
fun TextFlagsPreview(context: Context) {
    Column(verticalArrangement = Arrangement.Top) {
        // Loop order fixes row order. Strikethrough varies slowest and HTML fastest, so the first
        // row is true/true/true and the last is false/false/false.
        for (isStrikethrough in listOf(true, false)) {
            for (shadow in listOf(true, false)) {
                for (showHtml in listOf(true, false)) {
                    val text = MNString.fromString(
                        "Strikethrough: $isStrikethrough, Shadow: $shadow. HTML: $showHtml"
                    )
                    TextComponent(
                        model = TextModel(
                            text = text,
                            isHtml = showHtml,
                            isShadow = shadow,
                            isStrikethrough = isStrikethrough
                        ),
                        style = MNTheme.newTypography.body,
                        onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() },
                        onLongClick = { Toast.makeText(context, "Long clicked", Toast.LENGTH_SHORT).show() }
                    )
                }
            }
        }
    }
}
