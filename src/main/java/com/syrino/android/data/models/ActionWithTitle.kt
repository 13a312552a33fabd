package com.syrino.android.data.models

import androidx.annotation.StringRes
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.ButtonStyle
import java.io.Serializable

/** One option of a dialog: its label, how its button is styled and what choosing it runs. */
class ActionWithTitle(val title: MNString, val action: MNAction) : Serializable {
    constructor(@StringRes title: Int, action: MNAction) : this(MNString.fromStringRes(title), action)

    /** An option that only closes the dialog. */
    constructor(@StringRes title: Int) : this(title, MNAction {})

    var style: ButtonStyle? = null
}
