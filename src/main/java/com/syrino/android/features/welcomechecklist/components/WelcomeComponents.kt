package com.syrino.android.features.welcomechecklist.components

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.syrino.android.databinding.ComponentWelcomeProgressBinding
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment.WelcomeChecklist
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.todo_base.BaseComponent
import rl.ResultBindingProvider

/** The welcome checklist's detail (no screen shows it yet): its view, read through its binding. */
class WelcomeDetailComponent(view: View) : ViewComponent<View>(view)

/** How far the member is through the welcome checklist: a bar of the steps done out of all. */
class WelcomeProgressComponent(context: Context, model: WelcomeChecklist) : BaseComponent<WelcomeProgressComponent, WelcomeChecklist>(model) {
    @Suppress("UNCHECKED_CAST")
    val binding by lazy(ResultBindingProvider(this, 26)) as Lazy<ComponentWelcomeProgressBinding>
    override val layoutResource: Int get() = 0

    init { attachRootView(ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)) }

    override fun onPopulateView() {
        binding.root.max = model.items.size
        binding.root.progress = model.items.count { it.checked }
    }
}
