package com.syrino.android.features.feed.cards.post

import com.syrino.android.R
import com.syrino.android.data.models.Tag
import com.syrino.android.databinding.ComponentStoryBinding
import com.syrino.android.ui.components.todo_base.BaseComponent

/** A story card of the feed, posted in [owningSpaceTag]. */
class StoryModel(val owningSpaceTag: Tag)

/** Shows a story; its coachmark tells who can see it. */
class StoryComponent(model: StoryModel) : BaseComponent<StoryComponent, StoryModel>(model) {
    override val layoutResource: Int get() = R.layout.component_story

    fun storyModel() = model

    fun binding() = ComponentStoryBinding.bind(rootView)

    override fun onPopulateView() {}
}
