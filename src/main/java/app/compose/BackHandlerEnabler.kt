/*
 * Copies a fixed enabled flag onto a back-press callback each time update is called.
 */
package app.compose

import androidx.activity.OnBackPressedCallback

class BackHandlerEnabler(
    private val backCallback: OnBackPressedCallback,
    private val isBackEnabled: Boolean,
) {
    suspend fun update() {
        backCallback.isEnabled = isBackEnabled
    }
}
