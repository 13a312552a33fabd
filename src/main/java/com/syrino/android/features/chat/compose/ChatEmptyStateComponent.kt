/*
 * Lays out an empty chat state as a full-width column padded by 24dp, with its children 8dp apart
 * and centred horizontally. The caller's modifier comes before fillMaxWidth and padding, so the
 * caller's own size or padding applies outside the 24dp. The action slot is composed last, and the
 * preview fills it with a primary button.
 */
package com.syrino.android.features.chat.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.chat.compose.models.ChatEmptyStateModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** An empty chat: the model's title and message centred, then the action below them. */
@Composable
fun ChatEmptyStateComponent(model: ChatEmptyStateModel, modifier: Modifier = Modifier, action: @Composable () -> Unit = {}) =
    Column(modifier.fillMaxWidth().padding(24.dp), Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
        // The title uses the primary text colour in bold, and the message the secondary colour in
        // the smaller label style.
        TextComponent(TextModel(model.title, MNTheme.colors.textPrimary), MNTheme.newTypography.bodyBold)
        TextComponent(TextModel(model.message, MNTheme.colors.textSecondary), MNTheme.newTypography.labelMedium)
        // The default action is an empty lambda, so the column then ends after the message.
        action()
    }

/**
 * Written with its full package name because the annotation isn't imported.
 */
@androidx.compose.ui.tooling.preview.Preview
@Composable
internal fun Preview() = MNTheme {
    ChatEmptyStateComponent(ChatEmptyStateModel(MNString.fromString("No messages yet"), MNString.fromString("Say hello to start the chat"))) {
        // A medium primary button whose click lambda does nothing.
        SimpleButtonComponent(SimpleButtonModel("Say hello", {}), SimplePrimaryButtonStyle(SimpleButtonSize.Medium))
    }
}
