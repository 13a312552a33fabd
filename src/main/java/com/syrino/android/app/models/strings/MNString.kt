/*
 * All resolution runs through get(context); the other get overloads only choose which context to
 * use. Literal text is used as it is. Otherwise the resource is formatted, as a plural when a
 * quantity is set. The transform chain then runs on the result. withUpperCase and plus leave the
 * instance unchanged and return a new one with a longer chain.
 */
package com.syrino.android.app.models.strings

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.syrino.android.ui.components.todo_base.BaseComponent

/**
 * A string that is either literal text or a string (or plural) resource with its format
 * arguments, resolved against a context when shown. MNString arguments are resolved in turn.
 */
class MNString private constructor(
    private val text: String?,
    private val resId: Int,
    private val args: Array<out Any?>,
    private val quantity: Int? = null,
    private val transform: (String) -> String = { it },
) {
    fun get(context: Context): String {
        // Nested tokens resolve first, so fromStringRes(id, fromString("x")) formats the resource
        // with "x".
        val resolved = args.map { if (it is MNString) it.get(context) else it }.toTypedArray()
        // Literal text takes precedence, so the resId of 0 held by EMPTY and fromString is never
        // looked up.
        return transform(
            text ?: if (quantity != null) context.resources.getQuantityString(resId, quantity, *resolved)
            else context.getString(resId, *resolved)
        )
    }

    fun get(): String = get(com.syrino.android.contexts.MBApplication.context)

    fun get(fragment: Fragment): String = get(fragment.requireContext())

    fun get(component: BaseComponent<*, *>): String = get(component.rootView.context)

    // Transforms compose in call order: withUpperCase() then plus("!") upper-cases the text and
    // appends "!" after it.
    fun withUpperCase(): MNString = MNString(text, resId, args, quantity) { transform(it).uppercase() }

    operator fun plus(suffix: String): MNString = MNString(text, resId, args, quantity) { transform(it) + suffix }

    companion object {
        @JvmField
        val EMPTY = MNString("", 0, emptyArray())

        /**
         * A null text becomes an empty literal, so it never falls through to a resource lookup.
         */
        @JvmStatic
        fun fromString(text: String?): MNString = MNString(text ?: "", 0, emptyArray())

        @JvmStatic
        fun fromStringRes(@StringRes resId: Int, vararg args: Any?): MNString = MNString(null, resId, args)

        @JvmStatic
        fun fromPluralStringRes(@PluralsRes resId: Int, quantity: Int, vararg args: Any?): MNString =
            MNString(null, resId, args, quantity)
    }
}
