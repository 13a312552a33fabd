package com.syrino.android.ui.components

/** The model of a settings row that leads to another screen; busy while what it starts runs. */
class NavigationButtonModel {
    var isBusy = false
        private set

    fun markBusy() { isBusy = true }

    fun markIdle() { isBusy = false }
}
