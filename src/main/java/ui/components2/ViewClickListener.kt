/*
 * One click listener serves many unrelated targets. The kind selects how the stored callback
 * object is cast and what is done with it, so the object passed in must match its kind or the cast
 * fails on click. Most branches hand the click to a model signal, a dialog, a lambda or the
 * navigator. Kind 9 runs a guarded error-recovery action, and any unlisted kind falls to the badge
 * spinner branch. Each instance holds its own debouncer, which only kind 0 uses.
 */
package ui.components2

import android.view.View

import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.extensions.visible
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.components.SwitchComponent
import com.syrino.android.ui.components.SwitchModel
import com.syrino.android.ui.components.UnimplementedComponent
import com.syrino.android.ui.components.UnimplementedModel
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.components.subcomponent.title.ToggleGutterItem
import com.syrino.android.ui.components.subcomponent.title.ToggleGutterModel
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.dialogs.ViewImageDialog
import com.syrino.android.ui.dialogs.BlacklistDialogCallback
import com.syrino.android.ui.screens.AnnouncementFragment
import com.syrino.android.ui.screens.ErrorFragment
import com.syrino.android.ui.views.BadgeWithCountView

import actions.ComponentAction
import timber.log.Timber

class ViewClickListener(val callback: Any, val kind: Int) : View.OnClickListener {
    /**
     * Created once per listener, so every kind 0 click on this view goes through the same
     * debouncer.
     */
    private val debouncer = MNDebouncer()

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val component = callback as ProgressButtonComponent
                debouncer.lockableAction(ComponentAction(component, 12)).run()
            }
            1 -> {
                val component = callback as SwitchComponent
                (component.model as SwitchModel).signalTitleClick()
            }
            2 -> {
                val bui = callback as UnimplementedComponent
                Timber.d("Dismissing Component")
                val model = bui.model as UnimplementedModel
                // The model is hidden and marked dirty before the dismiss signal goes out, so its
                // state is already updated when it is signalled.
                model.gone()
                model.markDirty()
                model.signalDismissClick()
            }
            3 -> {
                val component = callback as RecyclerComponent
                (component.model as RecyclerModel).signalOnFloatingBadgeClick()
            }
            4 -> {
                val component = callback as ToggleGutterItem
                (component.model as ToggleGutterModel).signalToggle()
            }
            5 -> {
                (callback as BaseComponent<*, *>).invokeClickListener(false)
            }
            6 -> {
                // Lambda execution
                (callback as Function0<Unit>).invoke()
            }
            7 -> {
                val dialog = callback as ViewImageDialog
                Timber.d("Dismiss Clicked")
                dialog.dismiss()
            }
            8 -> {
                // The creator id is read through the adapter's outer fragment's announcement, once
                // for the log and again for the profile screen.
                Timber.d("Launching Member Profile %s", (callback as AnnouncementFragment.RecyclerViewAdapter).outer.announcement.creator.id)
                FragmentNavigator.showFragment(ProfileFragment.createForUser((callback as AnnouncementFragment.RecyclerViewAdapter).outer.announcement.creator.id))
            }
            9 -> {
                val fragment = callback as ErrorFragment
                // Ignore clicks while an action is already in progress
                if (fragment.binding.spinner.visibility != View.VISIBLE) {
                    // Showing the spinner and disabling the button first makes the visibility
                    // check above reject further clicks until the spinner is hidden again.
                    fragment.binding.spinner.visible()
                    fragment.binding.actionButton.isClickable = false
                    when (fragment.resolutionAction.value) {
                        ErrorFragment.ResolutionAction.FORCE_UPGRADE -> {
                            Timber.d("Launching App Update flow...")
                            // The loading state is reset before the update prompt opens, unlike
                            // RELAUNCH, which leaves the spinner showing.
                            fragment.resetLoadingState()
                            AppUtil.launchUpdatePrompt(fragment.viewContext, 1)
                        }
                        ErrorFragment.ResolutionAction.RELAUNCH -> {
                            Timber.d("Relaunching Application...")
                            // The reboot is handed to App.reboot, with a BlacklistDialogCallback
                            // in mode 2 to receive its result.
                            App.reboot(fragment, BlacklistDialogCallback(fragment, 2))
                        }
                        ErrorFragment.ResolutionAction.NONE -> {
                            Timber.d("No Action Performed")
                            fragment.resetLoadingState()
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                val component = callback as BadgeWithCountView
                // The spinner flag is true exactly when the badge is visible: a visible badge
                // passes true, and a gone or invisible one passes false.
                component.showSpinner(component.badgeView.visibility == View.VISIBLE)
            }
        }
    }
}
