package com.syrino.android.data.models

import androidx.annotation.StringRes
import com.syrino.android.app.callbacks.MNAction
import java.io.Serializable

/** One option of a dialog: its label and what choosing it runs. */
class ActionWithTitle(@StringRes val title: Int, val action: MNAction) : Serializable
