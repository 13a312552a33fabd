/*
 * Shows the referred member's full name as the screen's only view; the member is obtained lazily
 * through a supplier and cast to MemberData.
 */
package com.syrino.android.features.invite.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.viewbinding.ViewBindingSupplier
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.fragments.MBFragment

/** Tells the member that someone they referred has joined. */
class ReferredUserJoinedFragment : MBFragment() {
    /**
     * Lazy, so the member is resolved at its first use in onCreateView and not when the fragment
     * is constructed.
     */
    private val member by lazy(ViewBindingSupplier(this, 11))

    /**
     * Null name parts are dropped before joining, so a missing last name leaves no trailing space,
     * and a member with neither part shows empty text.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply { text = (member as MemberData).let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") } }

    fun show() = FragmentNavigator.showFragment(this)

    companion object {
        // Places the member in the arguments under "user".
        @JvmStatic
        fun create(member: MemberData) = ReferredUserJoinedFragment().apply { arguments = bundleOf("user" to member) }
    }
}
