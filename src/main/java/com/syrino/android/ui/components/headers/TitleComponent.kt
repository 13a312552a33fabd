package com.syrino.android.ui.components.headers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.handlers.BackNavigationConsumer
import app.handlers.ClickDispatchConsumer
import app.handlers.TitleActionConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.fragments.MBFragment
import android.widget.LinearLayout
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.extensions.paintColor
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.ui.views.IconView

/** A title bar's model: its left icon and what a click on it runs, the title, and up to two right icons with their clicks. */
class TitleModel(title: String, var primaryLeftAsIcon: IconGutterModel?, var onLeftClick: MNConsumer<Any>?) {
    internal var onDirty: (() -> Unit)? = null
    var title = title
        private set
    var colorStyle: TitleColorStyle? = null
    var primaryRight: Pair<Int, MNConsumer<Any?>>? = null
    var secondaryRight: Pair<Int, MNConsumer<Any?>>? = null

    /** The left icon a screen gets by default: back or dismiss for a popup, else the drawer. */
    fun configureFor(fragment: MBFragment) = apply { if (fragment.isPopupNavigation) setPrimaryLeftAsBackOrDismiss(fragment) else setPrimaryLeftAsDrawer() }
    fun setColorStyle(style: TitleColorStyle) = apply { colorStyle = style }
    fun setTitle(text: String?) { title = text.orEmpty() }
    fun setBadgeTitle(badges: List<BadgeModel>) = setTitle(badges.joinToString(" · ") { it.text })
    fun setPrimaryLeftAsBackOrDismiss(fragment: MBFragment) {
        primaryLeftAsIcon = IconGutterModel(if (fragment.isPopupNavigation) android.R.drawable.arrow_down_float else android.R.drawable.ic_menu_revert)
        onLeftClick = BackNavigationConsumer(null, if (fragment.isPopupNavigation) 0 else 1)
    }
    fun setPrimaryLeftAsDrawer() {
        primaryLeftAsIcon = IconGutterModel(android.R.drawable.ic_menu_sort_by_size, isDrawerIcon = true)
        onLeftClick = ClickDispatchConsumer(0, TitleActionConsumer(15))
    }
    fun setPrimaryRightIcon(@DrawableRes icon: Int, onClick: MNConsumer<Any?>) { primaryRight = icon to onClick }
    fun setSecondaryRightIcon(@DrawableRes icon: Int, onClick: MNConsumer<Any?>) { secondaryRight = icon to onClick }
    fun removeSecondaryRightItem() { secondaryRight = null }

    companion object {
        /** An empty bar for the screen, filled in as the screen is built. */
        fun createFor(fragment: MBFragment) = TitleModel("", null, null)
    }

    /** Asks the component showing this model to draw it again. */
    fun markDirty() = onDirty?.invoke()
}

/** A title bar: the left icon (with the drawer's activity dot when it is the drawer icon) and the title. */
class TitleComponent(context: Context, model: TitleModel) : BaseComponent<TitleComponent, TitleModel>(model) {
    private var drawerActivity = false
    val leftIcon = IconView(context)
    val activityDot = View(context)
    val title = CustomTextView(context)
    private val layout = LinearLayout(context).apply { listOf(leftIcon, activityDot, title).forEach(::addView) }
    private val rightIcons = lazy { List(2) { IconView(context).also(layout::addView) } }
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        leftIcon.setOnClickListener { model.primaryLeftAsIcon?.let { model.onLeftClick?.accept(it) } }
        attachRootView(layout)
    }

    constructor(model: TitleModel) : this(MBApplication.context, model)

    /** Shows the bar in the screen's title slot. */
    fun attachToFragment(fragment: MBFragment, slot: View) = (slot as ViewGroup).addView(rootView)

    fun setDrawerActivityIndicator(active: Boolean) { drawerActivity = active }

    override fun onPopulateView() {
        leftIcon.visibility = if (model.primaryLeftAsIcon == null) View.GONE else View.VISIBLE
        model.primaryLeftAsIcon?.let { leftIcon.setImageResource(it.icon); leftIcon.paintColor(Network.current().theme.text) }
        activityDot.visibility = if (drawerActivity) View.VISIBLE else View.GONE
        title.text = model.title
        model.colorStyle?.let { title.setTextColor(Network.current().theme.text) }
        if (rightIcons.isInitialized() || model.primaryRight != null || model.secondaryRight != null) listOf(model.primaryRight, model.secondaryRight).zip(rightIcons.value) { item, icon ->
            icon.visibility = if (item == null) View.GONE else View.VISIBLE
            item?.let { (res, onClick) -> icon.setImageResource(res); icon.setOnClickListener { onClick.accept(it) } }
        }
    }
}
