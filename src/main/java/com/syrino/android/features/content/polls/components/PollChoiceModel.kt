/*
 * Holds one poll choice's data and an optional callback that PollChoiceComponent fires on every
 * text edit.
 */
package com.syrino.android.features.content.polls.components

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.ui.components.todo_base.BaseComponentModel

class PollChoiceModel : BaseComponentModel<PollChoiceModel>() {
    var choice : ChoiceData = ChoiceData()

    var onTextChangedHandler : MNAction? = null

    /**
     * Does nothing while no handler is set.
     */
    fun signalTextChanged() {
        onTextChangedHandler?.run()
    }
}
