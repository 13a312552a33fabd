/*
 * Binds one editable poll choice to its model. Every edit of the text field goes to the model's
 * change handler, and the field's border colour changes with focus. On each populate the field
 * takes the configured maximum length and the choice's text.
 */
package com.syrino.android.features.content.polls.components

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View

import com.syrino.android.R
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.databinding.ComponentPollChoiceBinding
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.ui.components.todo_base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo_base.BaseComponent

class PollChoiceComponent(
    model: PollChoiceModel
) : BaseComponent<PollChoiceComponent, PollChoiceModel>(model) {
    override val layoutResource get() = R.layout.component_poll_choice

    /**
     * The binding is built through AutoComponentViewBinding, with ComponentPollChoiceBinding bound
     * to the root view that the delegate passes in.
     */
    private val b: ComponentPollChoiceBinding by AutoComponentViewBinding(this) { ComponentPollChoiceBinding.bind(it.rootView) }

    override fun onInitializeLayout(view: View) {
        // Each edit calls PollChoiceModel.signalTextChanged, so an owner reacts by setting
        // onTextChangedHandler; if no handler is set, edits go nowhere.
        b.choiceInput.addAfterTextChangedWatcher { model.signalTextChanged() }

        (b.choiceInput.background as? GradientDrawable)?.let {
            it.setStroke(
                resolveDimen(R.dimen.pixel_2dp),
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused)
                    ),
                    intArrayOf(
                        ifDarkLight(MNColor.grey_5, MNColor.semantic_placeholder).get(view),
                        Network.current().theme.buttonColor.get(view)
                    )
                )
            )
        }
    }

    override fun onRenderLayout() {

    }

    override fun onPopulateView() {
        b.choiceInput.apply {
            // The length cap is read from AppConfig on every populate, before the model's text is
            // written into the field.
            setMaxLength(AppConfig.getMaximumChoiceTextLength())
            setText(model.choice.text)
        }
    }
}
