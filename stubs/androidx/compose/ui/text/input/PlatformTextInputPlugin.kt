// Stand-ins for Compose's former text-input plugin API (ui 1.4-1.5; the served ui 1.7 has no such
// classes): only the members ComposeLambdaDispatcher's case 6 names.
package androidx.compose.ui.text.input

import android.view.View

/** The text input a plugin's adapter talks to. */
interface PlatformTextInput

/** Builds the text-input adapter of type [T] for one Compose view. */
interface PlatformTextInputPlugin<T> {
    fun createAdapter(platformTextInput: PlatformTextInput, view: View): T
}
