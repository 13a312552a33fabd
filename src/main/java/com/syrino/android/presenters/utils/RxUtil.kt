package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer

object RxUtil {
    /** An action that does nothing, for a callback that has nothing to follow. */
    @JvmStatic
    fun getEmptyAction() = MNAction {}

    /** A consumer that ignores what it is given. */
    @JvmStatic
    fun getEmptyConsumer() = MNConsumer<Any?> {}
}
