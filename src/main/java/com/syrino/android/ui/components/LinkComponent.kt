/*
 * Shows a LinkModel as a title between two icons, inflated from the link layout and read through a
 * binding that is created lazily on first use. Click listeners go on the icons when the layout is
 * initialized. Each populate rewrites the title text and both icon images from the model.
 */
package com.syrino.android.ui.components

import android.view.View
import androidx.annotation.DrawableRes
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.databinding.ComponentLinkBinding
import com.syrino.android.ui.components.todo_base.BaseComponent
import ui.components.BindingFactory
import ui.components2.LinkIconClickListener

/** A link row: its title between an icon on each side; an icon's listener is told of its taps. */
class LinkModel(
    val title: MNString,
    @DrawableRes val leftIcon: Int,
    @DrawableRes val rightIcon: Int,
    val leftIconClickListener: MNConsumer<LinkModel>? = null,
    val rightIconClickListener: MNConsumer<LinkModel>? = null,
    val subtitle: MNString? = null,
    /** 1: the subtitle sits right of the title; otherwise below it. */
    val subtitleAlignment: Int = 0,
) {
    fun hasSubtitle() = subtitle != null
}

class LinkComponent(model: LinkModel) : BaseComponent<LinkComponent, LinkModel>(model) {
    override val layoutResource: Int get() = R.layout.component_link

    @Suppress("UNCHECKED_CAST")
    val binding by lazy(BindingFactory(this, 14)) as Lazy<ComponentLinkBinding>

    /**
     * Listeners are set here rather than in onPopulateView, which rewrites only the title and
     * images.
     */
    override fun onInitializeLayout(view: View) {
        binding.leftIcon.setOnClickListener(LinkIconClickListener(this, 0))
        binding.rightIcon.setOnClickListener(LinkIconClickListener(this, 1))
    }

    override fun onPopulateView() {
        // The title is resolved against the root view's context on each populate, so it follows
        // that context's resources.
        binding.title.text = model.title.get(rootView.context)
        binding.leftIcon.setImageResource(model.leftIcon)
        binding.rightIcon.setImageResource(model.rightIcon)
    }
}
