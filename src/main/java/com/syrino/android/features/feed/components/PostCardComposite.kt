package com.syrino.android.features.feed.components

import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.feed.models.PostCard

/** A post's card in a feed; a tap opens the post. */
class PostCardComposite(val postCard: PostCard) {
    lateinit var rootView: android.view.View

    fun onCardClicked() = ContentController.selectCard(postCard).go()
}
