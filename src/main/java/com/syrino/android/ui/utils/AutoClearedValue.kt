package com.syrino.android.ui.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** A value that lives as long as its owner's view: it is cleared when the view goes. */
class AutoClearedValue<T : Any> {
    var value: T? = null
}

/** Clears [value] when the owner it watches is destroyed. */
class AutoClearedValueOnCreateObserver(private val value: AutoClearedValue<*>) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) { value.value = null }
}
