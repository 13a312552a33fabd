package com.syrino.android.app.navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.profile.screens.ProfileFragment
import java.io.Serializable
import java.util.UUID
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.contexts.MBApplication
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.fragments.MBFragment

/**
 * Screen navigation inside the main activity.
 */
object FragmentNavigator {
    /** What requests made from the shown screen belong to: the main activity. */
    @JvmStatic
    val subscriptionHandler: SubscriptionHandler?
        get() = MBApplication.mainActivity

    /** Shows fragment over the current screen; back returns to it. [dismissListener] runs once it is gone. */
    @JvmStatic
    @JvmOverloads
    fun showFragment(fragment: Fragment, dismissListener: MNAction? = null) {
        val activity = MBApplication.mainActivity
        if (activity == null || activity.isFinishing) return
        if (dismissListener != null) fragment.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY && fragment.activity?.isChangingConfigurations != true) dismissListener.run() })
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    @JvmStatic
    fun showDialog(dialog: DialogFragment) {
        val activity = MBApplication.mainActivity
        if (activity == null || activity.isFinishing) return
        dialog.show(activity.supportFragmentManager, null)
    }

    /**
     * Shows fragment; what it hands to [setFragmentResult] reaches the screen shown now, through
     * its onFragmentResult with the request id returned here, once that screen is back.
     */
    @JvmStatic
    fun showFragmentForResult(fragment: MBFragment): String {
        val requestId = UUID.randomUUID().toString()
        currentFragment?.let { requester ->
            requester.parentFragmentManager.setFragmentResultListener(requestId, requester) { key, bundle ->
                @Suppress("DEPRECATION") requester.onFragmentResult(key, bundle.getSerializable("result"))
            }
        }
        fragment.arguments = (fragment.arguments ?: Bundle()).apply { putString("request_id", requestId) }
        showFragment(fragment)
        return requestId
    }

    /** Hands result to the screen that showed fragment for a result. */
    @JvmStatic
    fun setFragmentResult(fragment: MBFragment, result: Serializable?) {
        val requestId = fragment.arguments?.getString("request_id") ?: return
        fragment.parentFragmentManager.setFragmentResult(requestId, Bundle().apply { putSerializable("result", result) })
    }

    /** Goes back to the profile screen shown last, if one is in the back stack. */
    @JvmStatic
    fun popToProfileFragment() {
        val manager = MBApplication.mainActivity?.supportFragmentManager ?: return
        while (manager.findFragmentById(android.R.id.content) !is ProfileFragment && manager.backStackEntryCount > 0) manager.popBackStackImmediate()
    }

    /** What the main activity hands back to whoever started it (e.g. a payment's outcome). */
    @JvmStatic
    fun setReturnIntent(intent: Intent?) {
        MBApplication.mainActivity?.setResult(android.app.Activity.RESULT_OK, intent)
    }

    /** The screen on top, if it is one of the app's fragments. */
    @JvmStatic
    val currentFragment: MBFragment?
        get() = topFragment() as? MBFragment

    @JvmStatic
    val isMainFragmentShowing: Boolean
        get() = topFragment() is MainFragment

    @JvmStatic
    fun getMainFragment(): MainFragment? =
        MBApplication.mainActivity?.supportFragmentManager?.fragments?.filterIsInstance<MainFragment>()?.firstOrNull()

    /** Goes back as the system back button does: the screen shown last closes. */
    @JvmStatic
    fun handleBackPressed() {
        val activity = MBApplication.mainActivity
        if (activity == null || activity.isFinishing) return
        // In the background the screens' back handling is off, and the press would close the app: it waits for the return.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_START) { owner.lifecycle.removeObserver(this); handleBackPressed() }
                }
            })
            return
        }
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun topFragment(): Fragment? =
        MBApplication.mainActivity?.supportFragmentManager?.findFragmentById(android.R.id.content)
}
