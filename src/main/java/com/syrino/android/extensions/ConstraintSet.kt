package com.syrino.android.extensions

import androidx.constraintlayout.widget.ConstraintSet

/** Pins the view's top and bottom to the parent's, [margin] away. */
fun ConstraintSet.matchHeight(viewId: Int, margin: Int) {
    connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
    connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, margin)
}
