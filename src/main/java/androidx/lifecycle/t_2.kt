package androidx.lifecycle

import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment

/**
 * The app's UI-thread work chosen by [kind] (the name is the one the app's code gives it):
 * 13 shows a live event update on its flex space's screen.
 */
class t_2(private val a: Any, private val b: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            13 -> (a as SolmeBexFragment).showLive(b as LiveSpace)
        }
    }
}
