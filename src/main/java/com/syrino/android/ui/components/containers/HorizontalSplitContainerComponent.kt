package com.syrino.android.ui.components.containers

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.splitlayout.UpdateColumnWeights
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.constants.ColumnWidth
import com.syrino.android.ui.components.todo_base.BaseComponent

/** Three views side by side, sharing the width by [weight]. */
class HorizontalSplitContainerModel(val left: View, val center: View, val right: View, var weight: ColumnWidth = ColumnWidth.EQUAL)

class HorizontalSplitContainerComponent(model: HorizontalSplitContainerModel) :
    BaseComponent<HorizontalSplitContainerComponent, HorizontalSplitContainerModel>(model) {
    class Binding(val root: ConstraintLayout) {
        val leftComponentContainer = column(); val centerComponentContainer = column(); val rightComponentContainer = column()

        private fun column() = FrameLayout(root.context).apply { id = View.generateViewId(); root.addView(this, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)) }
    }

    val binding = Binding(ConstraintLayout(MBApplication.mainActivity ?: MBApplication.context))
    override val layoutResource: Int get() = 0

    init {
        binding.leftComponentContainer.addView(model.left); binding.centerComponentContainer.addView(model.center); binding.rightComponentContainer.addView(model.right)
        attachRootView(binding.root)
    }

    fun updateViewWeight(set: ConstraintSet, view: View, weight: Float) = set.setHorizontalWeight(view.id, weight)

    override fun onPopulateView() {
        val columns = with(binding) { intArrayOf(leftComponentContainer.id, centerComponentContainer.id, rightComponentContainer.id) }
        ConstraintSet().apply {
            clone(binding.root)
            createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, columns, null, ConstraintSet.CHAIN_SPREAD)
            UpdateColumnWeights(this@HorizontalSplitContainerComponent).invoke(this)
            applyTo(binding.root)
        }
    }
}
