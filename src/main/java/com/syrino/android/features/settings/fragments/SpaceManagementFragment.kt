/*
 * Lets a member switch notifications for one space, which create passes in serialized under
 * "space". The switch model starts from the space's receiveNotifications. A change marks the model
 * busy and goes to NetworkPresenter.updateSpaceNotifications, whose two handlers get
 * ScreenActionRunnable and ActionConsumer with the model and the new value.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.actions.ScreenActionRunnable
import app.callbacks.ActionConsumer
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.components.SwitchComponent
import com.syrino.android.ui.components.SwitchModel
import com.syrino.android.ui.fragments.MBFragment

/** Managing one space, e.g. whether it notifies the member. */
class SpaceManagementFragment : MBFragment() {
    /**
     * Fails if the argument is missing or holds another type; create is where it gets set.
     */
    @Suppress("DEPRECATION")
    fun space() = requireArguments().getSerializable("space") as SolmeBex

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = SwitchModel(MNString.fromStringRes(R.string.notifications), space().receiveNotifications)
        val component = SwitchComponent(model)
        val view = component.createView(inflater, container)
        // A failed save flips the model back; the switch is then drawn from it again.
        component.binding.toggle.setOnCheckedChangeListener { _, checked ->
            if (checked == model.toggled) return@setOnCheckedChangeListener
            // The model is updated before the request, so when the switch is later redrawn from
            // the model, the listener call that follows fails the check above and is dropped.
            model.toggled = checked
            model.isBusy = true
            NetworkPresenter.updateSpaceNotifications(this, space().id, checked, ScreenActionRunnable(4, model, this, checked)) {
                ActionConsumer(model, checked, 4).accept(it)
                // Redraws from the model after ActionConsumer has run. Setting the switch there
                // fires the listener again, and the equality check ignores that call.
                component.renderAndPopulate()
            }
        }
        return view
    }

    companion object {
        @JvmStatic
        fun create(space: SolmeBex) = SpaceManagementFragment().apply { arguments = Bundle().apply { putSerializable("space", space) } }
    }
}
