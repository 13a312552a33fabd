package com.syrino.android.features.feed.components.polls

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.syrino.android.databinding.ComponentPollHotColdBinding

/** A hot/cold poll's bar: a marker line placed over the chart's winning slot, in its colour. */
class PollHotColdComponent(parent: ViewGroup) {
    val viewBinding = ComponentPollHotColdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    val constraints = ConstraintSet().apply { clone(viewBinding.root) }
}
