/*
 * Declares a callable composable that accepts a modifier and emits no content.
 */
package app.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ChatConversationModelLambda {

    @Composable
    operator fun invoke(modifier: Modifier) {
    }
}
