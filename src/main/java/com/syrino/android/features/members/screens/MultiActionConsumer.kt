/*
 * One serializable callback whose integer type, fixed at construction, picks the action. Types 0
 * and 1 move a list selection by re-binding the old and new rows. Types 2 and 3 pass the argument
 * to a screening-questions model as a focus index. Any other type toggles that index in a checkbox
 * group. The accepted value t is never read.
 */
package com.syrino.android.features.members.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.onboarding.external.screens.user.questions.components.ExternalScreeningQuestionsComposite
import com.syrino.android.features.onboarding.external.screens.user.questions.components.ExternalScreeningQuestionsModel
import com.syrino.android.features.onboarding.internal.screens.user.questions.components.InternalScreeningQuestionsComposite
import com.syrino.android.features.onboarding.internal.screens.user.questions.components.InternalScreeningQuestionsModel
import com.syrino.android.ui.components.CheckboxGroup
import java.io.Serializable

/**
 * target must be an instance of the class that type casts it to; a mismatch fails with a
 * ClassCastException only when the consumer runs, not when it is built.
 */
class MultiActionConsumer(
    private val target: Any,
    private val argument: Int,
    private val type: Int,
): MNConsumer<Any?>, Serializable {

    override fun acceptThrows(t: Any?) {
        when (type) {
            0 -> {
                // Move the selection highlight to the clicked row
                val adapter = target as GeneralMembersAdapter
                val fragment = adapter.fragment
                val previous = fragment.selectedPosition
                // The old row is refreshed only when it differs, so clicking the row already
                // selected (previous 2, argument 2) notifies row 2 once rather than twice.
                if (previous != argument) {
                    adapter.notifyItemChanged(previous)
                }
                fragment.selectedPosition = argument
                adapter.notifyItemChanged(argument)
            }
            1 -> {
                val fragment = (target as SpaceMembersListAdapter).fragment
                // Same selection move as type 0, but notifications go through the fragment's
                // RecyclerView adapter, which must be set or the !! throws.
                if (fragment.selectedPosition != argument) {
                    fragment.mRecyclerView.adapter!!.notifyItemChanged(fragment.selectedPosition)
                }
                fragment.selectedPosition = argument
                fragment.mRecyclerView.adapter!!.notifyItemChanged(argument)
            }
            2 -> ((target as ExternalScreeningQuestionsComposite).model as ExternalScreeningQuestionsModel).signalOnFocusChanged(argument)
            3 -> ((target as InternalScreeningQuestionsComposite).model as InternalScreeningQuestionsModel).signalOnFocusChanged(argument)
            else -> (target as CheckboxGroup).toggleIndex(argument)
        }
    }
}
