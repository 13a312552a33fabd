package com.syrino.android.features.feed.components.spaceheader

import android.widget.FrameLayout
import app.dispatch.DispatchLambda
import com.syrino.android.features.live.views.ui.LiveVideoAvatarView
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext

/** A space's header while the space is live: the stream plays muted in an avatar-sized view. */
class SpaceHeaderModel(val space: SolmeBex, val onlineLiveSpace: OnlineLiveSpace) : BaseComponentModel<SpaceHeaderModel>() {
    /** The header's background, the theme's primary colour. */
    var color = android.graphics.Color.TRANSPARENT

    fun setColorFromThemeHeader(theme: Network.Theme) = apply { color = theme.primary }
}

/** The space's live stream: where it plays and its width over its height. */
class OnlineLiveSpace(val url: String, val aspectRatio: Float) {
    val isPortrait: Boolean get() = aspectRatio < 1f
}

class SpaceHeaderComponent(model: SpaceHeaderModel) : BaseComponent<SpaceHeaderComponent, SpaceHeaderModel>(model) {
    override val layoutResource: Int get() = 0

    private val liveView = LiveVideoAvatarView(componentContext)

    init { attachRootView(FrameLayout(componentContext).apply { addView(liveView) }) }

    override fun onPopulateView() {
        rootView.setBackgroundColor(model.color)
        DispatchLambda(this, 18)(liveView)
    }
}
