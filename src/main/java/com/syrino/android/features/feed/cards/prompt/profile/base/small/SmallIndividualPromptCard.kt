package com.syrino.android.features.feed.cards.prompt.profile.base.small

/** A small profile prompt card. */
class SmallIndividualPromptCard(val title: String) {
    /** The card has no transition animation, so there is no state to clear. */
    fun clearTransitionState(@Suppress("UNUSED_PARAMETER") transitioning: Boolean) {}
}
