/*
 * A suspend function object whose invocation calls openLink on the given fragment, ignoring the
 * scope and continuation.
 */
package com.syrino.android.ui.fragments

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens the link of an "about" screen. */
class AboutFragmentCoroutine(private val fragment: BaseAboutFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.openLink()
}
