package com.syrino.android.ui.components.todo_base

import android.content.Context
import android.view.ContextThemeWrapper
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication

/** A component's model [M]: marking it dirty has the component showing it draw it again. */
open class BaseComponentModel<M> {
    var onDirty: (() -> Unit)? = null

    fun markDirty() = onDirty?.invoke()
}

/** The app's themed context, for components built before their screen has one. */
val componentContext: Context get() = ContextThemeWrapper(MBApplication.context, R.style.Theme_App)

/** Updates [view]'s margins (as MarginLayoutParams, made if it has none). */
fun setMargins(view: android.view.View, set: android.view.ViewGroup.MarginLayoutParams.() -> Unit) {
    view.layoutParams = (view.layoutParams as? android.view.ViewGroup.MarginLayoutParams
        ?: android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)).apply(set)
}
