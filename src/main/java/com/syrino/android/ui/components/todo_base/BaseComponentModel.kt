package com.syrino.android.ui.components.todo_base

/** The base of a legacy view component's model [M]. */
abstract class BaseComponentModel<M>
