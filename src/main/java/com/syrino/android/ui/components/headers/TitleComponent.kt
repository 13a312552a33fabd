package com.syrino.android.ui.components.headers

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.handlers.BackNavigationConsumer
import app.handlers.ClickDispatchConsumer
import app.handlers.TitleActionConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.extensions.paintColor
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterItem
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.componentContext
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.fragments.component.FullComponentFragment
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.ui.views.IconView

/**
 * A title bar's model: its left icon and what a click on it runs, the title (a click on it may run
 * an action), an optional text button and up to two icons on the right with their clicks.
 */
class TitleModel(title: String, var primaryLeftAsIcon: IconGutterModel?, var onLeftClick: MNConsumer<Any>?) {
    internal var onDirty: (() -> Unit)? = null
    internal var onTitleClick: (() -> Unit)? = null
    internal var rightText: Int = 0
    internal var onRightClick: (() -> Unit)? = null
    internal var textColor = Color.BLACK
    var colorStyle: TitleColorStyle? = null
    var primaryRight: Pair<Int, MNConsumer<Any?>>? = null
    var secondaryRight: Pair<Int, MNConsumer<Any?>>? = null

    constructor() : this("", null, null)
    @set:JvmName("changeTitle")
    var title = title

    fun setTitle(title: String?) { this.title = title.orEmpty() }

    fun clearCustomBottomDividerColor() = markDirty()

    /** Draws the title in the space's primary colour. */
    fun setThemeContext(space: OwnableSpace) = apply { textColor = space.theme.primary }

    /** Asks the component showing this model to draw it again. */
    fun markDirty() = onDirty?.invoke()

    /** Back or dismiss, as for a popup when the screen is one. */
    fun configureFor(fragment: Fragment) = apply { setPrimaryLeftAsBackOrDismiss((fragment as? FullComponentFragment)?.isPopupNavigation() == true) }

    /** The left icon a screen gets by default: back or dismiss for a popup, else the drawer. */
    fun configureFor(fragment: MBFragment) = apply { if (fragment.isPopupNavigation) setPrimaryLeftAsBackOrDismiss(fragment) else setPrimaryLeftAsDrawer() }

    fun setColorStyle(style: TitleColorStyle) = apply { colorStyle = style; textColor = if (style == TitleColorStyle.DEFAULT_LIGHT) Color.BLACK else Color.WHITE }

    fun setBadgeTitle(badges: List<BadgeModel>) = setTitle(badges.joinToString(" · ") { it.text })

    fun setPrimaryLeftAsBackOrDismiss(fragment: MBFragment) = setPrimaryLeftAsBackOrDismiss(fragment.isPopupNavigation)

    private fun setPrimaryLeftAsBackOrDismiss(popup: Boolean) {
        primaryLeftAsIcon = IconGutterModel(if (popup) android.R.drawable.arrow_down_float else android.R.drawable.ic_menu_revert)
        onLeftClick = BackNavigationConsumer(null, if (popup) 0 else 1)
    }

    fun setPrimaryLeftAsDrawer() {
        primaryLeftAsIcon = IconGutterModel(android.R.drawable.ic_menu_sort_by_size, isDrawerIcon = true)
        onLeftClick = ClickDispatchConsumer(0, TitleActionConsumer(15))
    }

    fun setPrimaryRightIcon(@DrawableRes icon: Int, onClick: MNConsumer<Any?>) { primaryRight = icon to onClick }
    fun setSecondaryRightIcon(@DrawableRes icon: Int, onClick: MNConsumer<Any?>) { secondaryRight = icon to onClick }
    fun removeSecondaryRightItem() { secondaryRight = null }

    fun setPrimaryRightButton(@StringRes text: Int, onClick: () -> Unit) = apply { rightText = text; onRightClick = onClick }

    fun setTitle(@StringRes text: Int, onClick: (() -> Unit)? = null) {
        title = MBApplication.context.getString(text)
        onTitleClick = onClick
        markDirty()
    }

    companion object {
        /** An empty bar for the screen, filled in as the screen is built. */
        fun createFor(fragment: MBFragment) = TitleModel("", null, null)
    }
}

/** A title bar: the left icon (with the drawer's activity dot when it is the drawer icon), the title and what is on its right. */
class TitleComponent(context: Context, model: TitleModel) : BaseComponent<TitleComponent, TitleModel>(model), LifecycleOwner {
    constructor(model: TitleModel) : this(componentContext, model)

    /** The lifecycle of the screen the bar is shown on; the main activity's while it is shown on none. */
    override val lifecycle: Lifecycle get() = (rootView.findViewTreeLifecycleOwner() ?: MBApplication.mainActivity!!).lifecycle

    private var drawerActivity = false
    val leftIcon = IconView(context)
    // A small red square beside the drawer icon.
    val activityDot = View(context).apply { setBackgroundColor(0xFFD93025.toInt()) }
    val title = CustomTextView(context)
    private val rightButton = Button(context).apply { isAllCaps = false }
    private val layout = LinearLayout(context).apply {
        addView(leftIcon); addView(activityDot, LinearLayout.LayoutParams(16, 16)); addView(title)
        addView(rightButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginStart = 32 })
    }
    private val rightIcons = lazy { List(2) { IconView(context).also(layout::addView) } }
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        leftIcon.setOnClickListener { model.primaryLeftAsIcon?.let { model.onLeftClick?.accept(it) } }
        title.setOnClickListener { model.onTitleClick?.invoke() }
        rightButton.setOnClickListener { model.onRightClick?.invoke() }
        attachRootView(layout)
    }

    /** Shows this title bar at the top of [fragment]. */
    fun attachToFragment(fragment: FullComponentFragment) = fragment.setTitleView(rootView)

    /** Shows the bar in the screen's title slot. */
    fun attachToFragment(fragment: MBFragment, slot: View) {
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        (slot as ViewGroup).addView(rootView)
    }

    /** Wobbles the title when it reads [item]. */
    fun wobbleItem(item: String) {
        if (title.text == item) title.startAnimation(android.view.animation.RotateAnimation(-4f, 4f, 0.5f, 0.5f).apply { duration = 80; repeatCount = 3; repeatMode = android.view.animation.Animation.REVERSE })
    }

    fun setDrawerActivityIndicator(active: Boolean) { drawerActivity = active }

    override fun onPopulateView() {
        leftIcon.visibility = if (model.primaryLeftAsIcon == null) View.GONE else View.VISIBLE
        model.primaryLeftAsIcon?.let { IconGutterItem(it, leftIcon).populate(); leftIcon.paintColor(Network.current().theme.text) }
        activityDot.visibility = if (drawerActivity) View.VISIBLE else View.GONE
        title.text = model.title
        title.setTextColor(if (model.colorStyle == TitleColorStyle.DEFAULT_DARK) Network.current().theme.text else model.textColor)
        rightButton.visibility = if (model.rightText == 0) View.GONE else View.VISIBLE
        if (model.rightText != 0) rightButton.setText(model.rightText)
        if (rightIcons.isInitialized() || model.primaryRight != null || model.secondaryRight != null) listOf(model.primaryRight, model.secondaryRight).zip(rightIcons.value) { item, icon ->
            icon.visibility = if (item == null) View.GONE else View.VISIBLE
            item?.let { (res, onClick) -> icon.setImageResource(res); icon.setOnClickListener { onClick.accept(it) } }
        }
    }
}
