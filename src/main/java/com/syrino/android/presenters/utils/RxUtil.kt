package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction

object RxUtil {
    /** An action that does nothing, for a callback that has nothing to follow. */
    @JvmStatic
    fun getEmptyAction() = MNAction {}
}
