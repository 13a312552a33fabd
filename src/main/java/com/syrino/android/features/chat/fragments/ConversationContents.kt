package com.syrino.android.features.chat.fragments

import androidx.compose.runtime.Composer

/** A conversation's screen body (compiled form of its composable content). */
@Suppress("UNCHECKED_CAST")
class ConversationDetailContent(private val fragment: BaseConversationDetailFragment) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = (fragment.content as (Composer, Int) -> Unit).invoke(composer, changed)
}

/** The conversation list's body (compiled form of its composable content). */
@Suppress("UNCHECKED_CAST")
class ConversationListContent(private val fragment: ConversationListFragment) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = (fragment.content as (Composer, Int) -> Unit).invoke(composer, changed)
}
