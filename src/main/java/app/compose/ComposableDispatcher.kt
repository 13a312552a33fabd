/*
 * Routes a stored function to one of three composables chosen by index, casting it to that
 * composable's parameter type; the suppressions allow calls into internal androidx members.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "DEPRECATION_ERROR")

package app.compose

import androidx.activity.compose.ReportDrawnAfter
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.TestModifierUpdater
import androidx.compose.ui.layout.TestModifierUpdaterLayout
import androidx.compose.ui.platform.WindowFocusObserver

// Passes the callback to the composable selected by index
class ComposableDispatcher(private val index: Int, private val composable: Function1<*, *>) {

    @Composable
    fun render() {
        when (index) {
            // Indices 0 and 1 share this branch; any index below 0 or above 2 reaches the focus
            // observer.
            0, 1 -> ReportDrawnAfter(composable as suspend () -> Unit)
            2 -> TestModifierUpdaterLayout(composable as (TestModifierUpdater) -> Unit)
            else -> WindowFocusObserver(composable as (Boolean) -> Unit)
        }
    }
}
