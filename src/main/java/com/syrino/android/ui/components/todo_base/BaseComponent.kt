package com.syrino.android.ui.components.todo_base

/** A legacy view component of type [C] showing model [M]. */
abstract class BaseComponent<C, M>(val model: M) {
    /** Draws the model again and fills the views from it. */
    abstract fun renderAndPopulate()
}
