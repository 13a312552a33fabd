package solmebex.callbacks

import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment

/** Redraws the flex space's live row with what it holds. */
class SolmeBexLiveUpdateRunnable(private val fragment: SolmeBexFragment) : Runnable {
    override fun run() = DeferredFragmentAction(0, fragment.liveItem, 1).run()
}
