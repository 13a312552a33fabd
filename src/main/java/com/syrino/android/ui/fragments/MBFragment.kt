package com.syrino.android.ui.fragments

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.Serializable

/** The app's screen, shown by MainActivity through FragmentNavigator: requests made from a screen end with it. */
open class MBFragment : Fragment(), SubscriptionHandler {
    private val disposables = CompositeDisposable()

    /** A popup screen is dismissed or backed out of, rather than opening the drawer. */
    open val isPopupNavigation: Boolean get() = false

    /** A result handed back by a screen this one showed with FragmentNavigator.showFragmentForResult. */
    open fun onFragmentResult(requestId: String, result: Serializable?) {}

    /** The argument under key, or default when there is none. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgumentSafe(key: String, default: T): T = (arguments?.get(key) ?: default) as T
    fun resolveString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
