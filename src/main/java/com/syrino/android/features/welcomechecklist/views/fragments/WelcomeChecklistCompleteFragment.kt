/*
 * Shows one OK button. A tap runs the dismiss action that BindingFactory provides lazily, then
 * goes back through FragmentNavigator to leave the screen.
 */
package com.syrino.android.features.welcomechecklist.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.fragments.MBFragment
import ui.components.BindingFactory

/** Says the welcome checklist is complete; closing it runs its "dismiss" argument. */
class WelcomeChecklistCompleteFragment : MBFragment() {
    /**
     * Made on the first tap, not when the fragment is built.
     */
    @Suppress("UNCHECKED_CAST")
    private val dismissAction by lazy(BindingFactory(this, 0)) as Lazy<MNAction>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = Button(requireContext()).apply {
        setText(R.string.ok)
        // The action runs first and the back step second.
        setOnClickListener { dismissAction.run(); FragmentNavigator.handleBackPressed() }
    }
}
