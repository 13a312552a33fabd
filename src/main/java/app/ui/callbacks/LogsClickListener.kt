/*
 * Click listener on the logs screen that either shares the logs or scrolls the log list to its
 * last entry.
 */
package app.ui.callbacks

import android.view.View

import com.syrino.android.features.debug.bugreporter.screens.LogsFragment

class LogsClickListener private constructor(
    val mode: Int,
    val fragment: LogsFragment,
    val adapter: LogsFragment.LogsAdapter,
) : View.OnClickListener {
    /**
     * The two public constructors differ only in argument order: adapter first selects share (0),
     * fragment first selects scroll (1).
     */
    constructor(adapter: LogsFragment.LogsAdapter, fragment: LogsFragment) : this(0, fragment, adapter)
    constructor(fragment: LogsFragment, adapter: LogsFragment.LogsAdapter) : this(1, fragment, adapter)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {  // SHARE LOGS
                adapter.shareLogs(fragment.requireContext())
            }
            /* 1 */ else -> {  // SCROLL TO BOTTOM
                fragment.recycler.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }
}
