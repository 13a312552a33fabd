/*
 * Entries are resource-backed MNString values, looked up only when resolved against a context.
 */
package com.syrino.android.app.models.strings

import com.syrino.android.R

/** Strings several screens show. */
@Suppress("ObjectPropertyName")
object CommonStrings {
    val chat_error_blocked_by_person = MNString.fromStringRes(R.string.chat_error_blocked_by_person)
}
