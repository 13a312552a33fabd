package com.syrino.android.ui.components

import android.view.View
import androidx.core.view.updateLayoutParams
import com.syrino.android.ui.components.todo_base.BaseComponent

// Legacy components no screen of the app shows yet: each is its view, read through its binding.
class BadgeFlowComponent(val rootView: View)
class BadgeListComponent(val rootView: View)
class BadgeWithCountComponent(val rootView: View)
class BulletTextComponent(val rootView: View)
class ChatToastComponent(val rootView: View)
class CheckBoxComponent(val rootView: View)
class DropdownComponent(val rootView: View)
class HtmlBlocksComponent(val rootView: View)
class ImageComponent(val rootView: View)
class MenuItemComponent(val rootView: View)
class PriceComponent(val rootView: View)
class SelectableMemberListItemComponent(val rootView: View)
class ShadowComponent(val rootView: View)
class SimpleMemberListItemComponent(val rootView: View)
class ToastComponent(val rootView: View)
class TooltipComponent(val rootView: View)

/** HTML blocks shown no taller than [maxHeight]. */
class TruncatableHtmlComposite(val rootView: View, private val maxHeight: Int) {
    fun truncateHeight() {
        if (rootView.height > maxHeight) rootView.updateLayoutParams { height = maxHeight }
    }
}

/** A plain view wrapped as a component. */
open class ViewComponent<V : View>(val wrappedView: V) : BaseComponent<ViewComponent<V>, Unit>(Unit) {
    override val layoutResource: Int get() = 0

    init { attachRootView(wrappedView) }

    override fun onPopulateView() {}
}
