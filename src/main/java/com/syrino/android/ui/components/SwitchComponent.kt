/*
 * Draws a SwitchModel as a title beside a toggle, from the inflated switch layout. The toggle
 * writes its state back into model.toggled, and each populate copies the model's title and toggle
 * state onto the views.
 */
package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.databinding.ComponentSwitchBinding
import com.syrino.android.ui.components.todo_base.BaseComponent
import ui.components.BindingFactory
import ui.components2.ViewClickListener

/** A titled switch; a tap on the title runs [onTitleClick]. */
class SwitchModel(val title: MNString, var toggled: Boolean = false, val onTitleClick: MNAction? = null) {
    /** Set while the switch's change is being saved. */
    var isBusy = false
    fun markIdle() { isBusy = false }
    /**
     * Returns null and does nothing when no title action was given.
     */
    fun signalTitleClick() = onTitleClick?.run()
}

class SwitchComponent(model: SwitchModel) : BaseComponent<SwitchComponent, SwitchModel>(model) {
    override val layoutResource: Int get() = R.layout.component_switch

    @Suppress("UNCHECKED_CAST")
    val binding by lazy(BindingFactory(this, 21)) as Lazy<ComponentSwitchBinding>

    override fun onInitializeLayout(view: View) {
        binding.title.setOnClickListener(ViewClickListener(this, 1))
        // Keeps the model in step with the user's changes. Setting isChecked during populate fires
        // this too, which writes back the same value.
        binding.toggle.setOnCheckedChangeListener { _, checked -> model.toggled = checked }
    }

    override fun onPopulateView() {
        binding.title.text = model.title.get(rootView.context)
        binding.toggle.isChecked = model.toggled
    }
}
