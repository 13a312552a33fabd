package com.syrino.android.features.peopleexplorer.components

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.dispatch.DispatchLambda
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext

/** Member avatars scattered over an area [width] by [height]; [avatarCount] of them show. */
class PeopleExplorerModel(val width: Dp, val height: Dp, val avatarCount: Int) : BaseComponentModel<PeopleExplorerModel>() {
    /** The avatars are picked and placed again on the next layout. */
    var shouldRepopulate = true
    var avatarViews = 0
    val hasMinCapacity: Boolean get() = avatarViews >= avatarCount

    class Dp(private val value: Int) {
        fun get(context: Context) = (value * context.resources.displayMetrics.density).toInt()
    }
}

class PeopleExplorerComponent(model: PeopleExplorerModel) : BaseComponent<PeopleExplorerComponent, PeopleExplorerModel>(model) {
    override val layoutResource: Int get() = 0
    val avatars = ArrayList<Any>()

    init { attachRootView(FrameLayout(componentContext)) }

    override fun onPopulateView() { model.avatarViews = avatars.size; DispatchLambda(this, 28)(rootView) }

    fun shuffleAvatars() = avatars.shuffle()

    /** Spreads the shown avatars evenly over the area's width, in the avatars' order. */
    fun computeInitialPositions() {
        val shown = avatars.map { it as View }.filter { it.visibility == View.VISIBLE }
        shown.forEachIndexed { i, view -> view.translationX = rootView.width * i / shown.size.toFloat() }
    }
}
