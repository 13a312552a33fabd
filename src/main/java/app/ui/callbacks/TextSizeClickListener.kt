/*
 * Click listener that steps the logs adapter's text size down for mode 0 and up for any other
 * mode.
 */
package app.ui.callbacks

import android.view.View

import com.syrino.android.features.debug.bugreporter.screens.LogsFragment

class TextSizeClickListener(
    val adapter: LogsFragment.LogsAdapter,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> { // DECREASE TEXT SIZE
                adapter.lowerTextSize()
            }
            /* 1 */else -> { // INCREASE TEXT SIZE
            adapter.increaseTextSize()
        }
        }
    }
}
