package com.syrino.android.features.feed.cards.prompt.profile.base.small

/** A small profile prompt card; while [isTransitioning] it animates toward its complete view. */
class SmallIndividualPromptCard(val title: String) {
    var isTransitioning = false
        private set

    fun clearTransitionState(transitioning: Boolean) { isTransitioning = transitioning }
}
