/*
 * Renders one body-styled TextComponent for each combination of HTML parsing, click listener and
 * long-click listener, stacked top to bottom in a Column. Three nested loops over two-element
 * lists give 2 × 2 × 2 = 8 rows. Each row's label spells out its own settings so the rows can be
 * told apart.
 */
package app.compose.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

@Composable
private fun TextClickablePreview(
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        for (showHtml in listOf(true, false)) {
            // Pairing each lambda with null gives one row with the listener attached and one
            // without. For the null case the label prints false and TextComponent receives no
            // handler.
            for (clickListener in listOf(onClick, null)) {
                for (longClickListener in listOf(onLongClick, null)) {
                    val model = TextModel(
                        text = MNString.fromString(
                            "HTML: $showHtml, onClick: ${clickListener != null}, onLongClick: ${longClickListener != null}"
                        ),
                        isHtml = showHtml,
                    )
                    TextComponent(
                        model = model,
                        style = MNTheme.newTypography.body,
                        onClick = clickListener,
                        onLongClick = longClickListener
                    )
                }
            }
        }
    }
}
