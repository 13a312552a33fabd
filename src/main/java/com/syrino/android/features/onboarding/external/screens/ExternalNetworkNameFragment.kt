package com.syrino.android.features.onboarding.external.screens

import android.widget.EditText
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import com.syrino.android.ui.fragments.MBFragment

/** The onboarding step naming a new network: the name typed and the footer. */
class ExternalNetworkNameFragment : MBFragment() {
    class InputNameViewModel {
        var inputText: MNString = MNString.fromString(null)
        var onDirty: Runnable? = null
        fun markDirty() = onDirty?.run()
    }

    class ViewModel(val inputNameViewModel: InputNameViewModel = InputNameViewModel(), var footerModel: ExternalOnboardingFooterModel? = null)

    /** The name field, its cursor put after the text. */
    class NameInput(val field: EditText) {
        fun setCursorToEnd() = field.setSelection(field.text.length)
    }

    val viewModel = ViewModel()
    lateinit var inputName: NameInput
}
