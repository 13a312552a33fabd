package com.syrino.android.ui.fragments

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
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
    fun <T> getArgumentSafe(key: String): T? = getArgumentSafe(key, null)
    fun resolveString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)
    fun resolveDimen(@DimenRes id: Int): Float = resources.getDimension(id)
    fun resolveColor(@ColorRes id: Int): Int = androidx.core.content.ContextCompat.getColor(requireContext(), id)

    /** The space whose context (theme, roles) the screen is shown in. */
    open val primarySpaceContext: OwnableSpace get() = Network.current()

    /** Runs block for each value of flow while the screen's view is at least in state. */
    fun <T> collectOnLifecycle(flow: Flow<T>, state: Lifecycle.State, block: suspend (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(state) { flow.collect { block(it) } } }
    }

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
