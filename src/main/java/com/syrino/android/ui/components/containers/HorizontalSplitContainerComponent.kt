/*
 * Places three views side by side in a ConstraintLayout split container. The layout is inflated at
 * construction, and the model's views go into the left, center and right containers when it is
 * initialized. Each populate rebuilds a spread horizontal chain of the three containers, lets
 * UpdateColumnWeights adjust it, then applies it.
 */
package com.syrino.android.ui.components.containers

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.splitlayout.UpdateColumnWeights
import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.data.constants.ColumnWidth
import com.syrino.android.databinding.ComponentSplitContainerBinding
import com.syrino.android.ui.components.todo_base.BaseComponent
import ui.components.BindingFactory

/** Three views side by side, sharing the width by [weight]. */
class HorizontalSplitContainerModel(val left: View, val center: View, val right: View, var weight: ColumnWidth = ColumnWidth.EQUAL)

class HorizontalSplitContainerComponent(model: HorizontalSplitContainerModel) :
    BaseComponent<HorizontalSplitContainerComponent, HorizontalSplitContainerModel>(model) {
    @Suppress("UNCHECKED_CAST")
    val binding by lazy(BindingFactory(this, 28)) as Lazy<ComponentSplitContainerBinding>
    override val layoutResource: Int get() = R.layout.component_split_container

    /**
     * Inflated with no parent and not attached, so the component owns the root and decides where
     * it goes.
     */
    init { attachRootView(AppUtil.getInflater().inflate(layoutResource, null, false)) }

    override fun onInitializeLayout(view: View) {
        // A model view that already has a parent makes addView throw IllegalStateException.
        binding.leftComponentContainer.addView(model.left); binding.centerComponentContainer.addView(model.center); binding.rightComponentContainer.addView(model.right)
    }

    /**
     * A horizontal weight only takes effect for chained views whose width is match-constraint
     * (0dp).
     */
    fun updateViewWeight(set: ConstraintSet, view: View, weight: Float) = set.setHorizontalWeight(view.id, weight)

    override fun onPopulateView() {
        val columns = with(binding) { intArrayOf(leftComponentContainer.id, centerComponentContainer.id, rightComponentContainer.id) }
        ConstraintSet().apply {
            // Cloning copies the layout's current constraints, so applyTo keeps them and changes
            // only the chain and weights.
            clone(binding.root)
            // Null weights leave the weighting to the following step.
            createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, columns, null, ConstraintSet.CHAIN_SPREAD)
            UpdateColumnWeights(this@HorizontalSplitContainerComponent).invoke(this)
            applyTo(binding.root)
        }
    }
}
