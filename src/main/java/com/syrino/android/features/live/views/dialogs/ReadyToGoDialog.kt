package com.syrino.android.features.live.views.dialogs

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.MBDialog

/** Asks whether to go live; once the meeting is set up it closes and hands the meeting to [onReady], an error is shown. */
class ReadyToGoDialog(private val onReady: MNConsumer<in ChimeMeetingData>) : MBDialog() {
    val successHandler = lazy { MNConsumer<ChimeMeetingData> { dismissAllowingStateLoss(); onReady.accept(it) } }
    val errorHandler = lazy { MNConsumer<CommandError> { ToastUtil.showError(it) } }
}
