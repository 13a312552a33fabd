package com.syrino.android.features.spaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.utils.DialogUtil

/** A space's page, opened by tag: shows the space's name once the server has it. */
class SpacePageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val name = TextView(requireContext())
        NetworkPresenter.fetchSpace(FragmentNavigator.subscriptionHandler, requireArguments().getLong("space_tag_id"),
            { name.text = it.get("name").asString }, { DialogUtil.showError(it) })
        return name
    }

    companion object {
        @JvmStatic
        fun create(spaceTagId: Long) = SpacePageFragment().apply { arguments = Bundle().apply { putLong("space_tag_id", spaceTagId) } }
    }
}
