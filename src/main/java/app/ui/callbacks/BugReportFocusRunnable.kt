/*
 * Moves focus to the bug reporter's title field and opens the keyboard, unless the fragment's
 * suppression flag for the chosen mode is set.
 */
package app.ui.callbacks

import com.syrino.android.app.managers.AppUtil
import com.syrino.android.features.debug.bugreporter.screens.BugReporterFragment

class BugReportFocusRunnable(
    val fragment: BugReporterFragment,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {  // FOCUS TITLE EDIT TEXT
                if (!fragment.titleFocusSuppressed) {
                    fragment.binding.titleEditText.requestFocus()
                    AppUtil.showKeyboard(fragment.binding.titleEditText)
                }
            }
            /* 1 */ else -> {
            // Every mode other than 0 lands here and checks the refocus flag instead of the focus
            // flag.
            if (!fragment.titleRefocusSuppressed) {
                fragment.binding.titleEditText.requestFocus()
                AppUtil.showKeyboard(fragment.binding.titleEditText)
            }
        }
        }
    }
}
