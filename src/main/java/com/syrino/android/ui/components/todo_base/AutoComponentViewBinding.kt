package com.syrino.android.ui.components.todo_base

/** The view binding [bind] makes from [component] (e.g. of its rootView) the first time it is read. */
class AutoComponentViewBinding<C : BaseComponent<*, *>, T>(component: C, bind: (C) -> T) : Lazy<T> by lazy({ bind(component) })
