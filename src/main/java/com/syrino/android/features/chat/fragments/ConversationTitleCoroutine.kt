/*
 * Wraps the fragment's title refresh as a suspend function of a coroutine scope, so it can be
 * launched as a coroutine block.
 */
package com.syrino.android.features.chat.fragments

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Brings the conversation screen's title up to date. */
class ConversationTitleCoroutine(val fragment: BaseConversationDetailFragment, @Suppress("UNUSED_PARAMETER") cont: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; only updateTitle runs.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.updateTitle()
}
