package previews

import androidx.compose.runtime.MutableIntState

/** The preview's "Next" button: shows the next of the preview's parameters, back to the first after the last. */
class PreviewClickAction(
    private val index: MutableIntState,
    private val params: Array<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        index.intValue = (index.intValue + 1) % params.size
    }
}
