/*
 * A function object that, given a ConstraintSet, applies the split container's left, center and
 * right weights through the component's updateViewWeight. ColumnWidth derives each of the three
 * weights from the single model.weight value.
 */
package app.splitlayout

import androidx.constraintlayout.widget.ConstraintSet
import com.syrino.android.data.constants.ColumnWidth
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent

internal class UpdateColumnWeights(private val component: HorizontalSplitContainerComponent) :
    (ConstraintSet) -> Unit {

    /**
     * model.weight is read on every call, so invoking this again after the model changes applies
     * the current split.
     */
    override fun invoke(constraintSet: ConstraintSet) {
        component.updateViewWeight(
            constraintSet,
            component.binding.leftComponentContainer,
            ColumnWidth.getLeftWeight(component.model.weight)
        )
        component.updateViewWeight(
            constraintSet,
            component.binding.centerComponentContainer,
            ColumnWidth.getCenterWeight(component.model.weight)
        )
        component.updateViewWeight(
            constraintSet,
            component.binding.rightComponentContainer,
            ColumnWidth.getRightWeight(component.model.weight)
        )
    }
}
