/*
 * Shows BadgeDetailPopup filling the whole screen over the theme background colour, so the popup
 * for a given model can be previewed on its own.
 */
package badges.dialogs.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup

@Composable
fun BadgeDetailPreviewContent(model: BadgeDetailPopupModel) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MNTheme.colors.background)
    ) {
        BadgeDetailPopup(model = model)
    }
}
