/*
 * Shows the cancel-subscription screen for the PurchasedBundleData in the arguments. The screen
 * has a confirm check box, a second Apple box only when the user has an active Apple subscription,
 * and a cancel button. Each platform CheckBox copies its state into its CheckBoxModel and calls
 * the model's consumer on every change. The button model is wired to its view through onUpdate,
 * and the confirm consumer runs once at build, so the button's state matches the boxes before any
 * tap.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.models.User
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.ButtonView
import settings.callbacks.CancelBundleConsumer
import settings.callbacks.CancelCheckBoxConsumer

/** Cancelling a subscription: the cancel button works once the member has ticked what it asks (Apple's too, with an Apple subscription). */
class SettingsCancelFragment : MBFragment() {
    val confirmCheckBox = CheckBoxModel(MNString.fromStringRes(R.string.cancel_confirm), CancelCheckBoxConsumer(this, 0))
    val appleCheckBox = CheckBoxModel(MNString.fromStringRes(R.string.cancel_apple_confirm), CancelCheckBoxConsumer(this, 1))
    /**
     * Lazy because it reads the arguments, which create must have set before first use;
     * requireArguments throws otherwise, and a missing bundle fails the cast.
     */
    val cancelSubscriptionButtonModel by lazy {
        ButtonModel(MNString.fromStringRes(R.string.cancel_subscription),
            CancelBundleConsumer(this, requireArguments().getSerializable("bundle") as PurchasedBundleData, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val boxes = if (User.current().hasActiveAppleSubscription) listOf(confirmCheckBox, appleCheckBox) else listOf(confirmCheckBox)
        boxes.forEach { box ->
            page.addView(CheckBox(requireContext()).apply {
                text = box.text.get(context)
                isChecked = box.isChecked
                setOnCheckedChangeListener { _, checked -> box.isChecked = checked; box.onChange.accept(box) }
            })
        }
        val model = cancelSubscriptionButtonModel
        page.addView(ButtonView(requireContext(), model).also { view ->
            model.onUpdate = view::updateModel
            // Runs after onUpdate is set, so whatever the consumer changes on the button model
            // reaches the view.
            confirmCheckBox.onChange.accept(confirmCheckBox)
        })
        return page
    }

    companion object {
        @JvmStatic
        fun create(bundle: PurchasedBundleData) = SettingsCancelFragment().apply { arguments = bundleOf("bundle" to bundle) }
    }
}
