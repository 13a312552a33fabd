/*
 * Holds the fully-drawn report open while a suspending block runs, skipping the block if drawing
 * was already reported.
 */
package app.compose

import androidx.activity.FullyDrawnReporter

class FullyDrawnWaiter(
    private val reporter: FullyDrawnReporter,
    private val block: suspend () -> Unit,
) {
    suspend fun waitForFullyDrawn() {
        reporter.addReporter()
        if (reporter.isFullyDrawnReported) return
        try {
            block()
        } finally {
            reporter.removeReporter()
        }
    }
}
