/*
 * Lays out the body of a badge detail popup as a bottom-arranged, centered column: an optional
 * badge avatar, the title, an optional description and then a block of buttons. The content is
 * drawn from a BadgeDetailPopupModel, and the actions are wired to the given PopupLayoutState and
 * callbacks. Each button handler dismisses the popup first and only then calls the caller's
 * callback, so the caller runs after the dismiss request has been made. The members button appears
 * only when the model carries a member count.
 */
package badges.dialogs.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.ui.compose.components.avatar.single.BadgeSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarComponent
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleTertiaryButtonStyle
import com.syrino.android.ui.compose.components.popups.PopupLayoutState
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * Declared on BoxScope, so it can only be called from inside a Box content lambda, such as the
 * popup layout that owns popupState.
 */
@Composable
fun BoxScope.BadgeDetailPopupContent(
    model: BadgeDetailPopupModel,
    popupState: PopupLayoutState,
    onSeeMembers: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(32.dp))
        // When badgeModel is null the avatar is skipped, but both spacers around it stay, leaving
        // 48dp of space above the title.
        model.badgeModel?.let {
            SingleAvatarComponent(it, BadgeSingleAvatarStyle(SingleAvatarSize.HUGE))
        }
        Spacer(Modifier.height(16.dp))
        TextComponent(
            model = TextModel(
                text = model.badgeTitle.toMNString(),
                color = MNTheme.colors.textPrimary
            ),
            style = MNTheme.newTypography.header3,
        )
        Spacer(Modifier.height(16.dp))
        // Empty or whitespace-only descriptions render no text, yet the 16dp spacer above still
        // applies, so the buttons keep their offset.
        if (model.badgeDescription.isNotBlank()) {
            TextComponent(
                model = TextModel(
                    text = model.badgeDescription.toMNString(),
                    color = MNTheme.colors.textSecondary
                ),
                style = MNTheme.newTypography.body,
            )
        }
        // The inner column holds the buttons, with a fixed 40dp gap above the first button
        // whichever buttons are shown.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(40.dp))
            // A null memberCount hides this button and its 8dp spacer, leaving Close as the only
            // button. The count is passed twice, as Android plural lookups take both a quantity to
            // pick the form and an argument to fill the template.
            model.memberCount?.let {
                SimpleButtonComponent(
                    model = SimpleButtonModel(
                        label = MNString.fromPluralStringRes(
                            R.plurals.see_members_template,
                            it,
                            it
                        ).get(),
                        onClick = {
                            popupState.dismiss()
                            onSeeMembers.invoke()
                        },
                    ),
                    style = SimplePrimaryButtonStyle(size = SimpleButtonSize.Large),
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                )
                Spacer(Modifier.height(8.dp))
            }
            // Close is always shown and uses a literal label rather than a string resource.
            SimpleButtonComponent(
                model = SimpleButtonModel(
                    label = "Close",
                    onClick = {
                        popupState.dismiss()
                        onClose.invoke()
                    },
                ),
                style = SimpleTertiaryButtonStyle(size = SimpleButtonSize.Large),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
            )
        }
    }
}
