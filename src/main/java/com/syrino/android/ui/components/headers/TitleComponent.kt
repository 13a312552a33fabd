package com.syrino.android.ui.components.headers

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.extensions.paintColor
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.ui.views.IconView

/** A title bar's model: its left icon and what a click on it runs, and the title. */
class TitleModel(title: String, val primaryLeftAsIcon: IconGutterModel?, val onLeftClick: MNConsumer<Any>?) {
    internal var onDirty: (() -> Unit)? = null
    @set:JvmName("changeTitle")
    var title = title

    fun setTitle(title: String) { this.title = title }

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
    override val layoutResource: Int get() = 0

    constructor(model: TitleModel) : this(com.syrino.android.contexts.MBApplication.mainActivity ?: com.syrino.android.contexts.MBApplication.context, model)

    init {
        model.onDirty = ::renderAndPopulate
        leftIcon.setOnClickListener { model.primaryLeftAsIcon?.let { model.onLeftClick?.accept(it) } }
        attachRootView(layout)
    }

    /** Wobbles the title when it reads [item]. */
    fun wobbleItem(item: String) {
        if (title.text == item) title.startAnimation(android.view.animation.RotateAnimation(-4f, 4f, 0.5f, 0.5f).apply { duration = 80; repeatCount = 3; repeatMode = android.view.animation.Animation.REVERSE })
    }

    fun setDrawerActivityIndicator(active: Boolean) { drawerActivity = active }

    override fun onPopulateView() {
        leftIcon.visibility = if (model.primaryLeftAsIcon == null) View.GONE else View.VISIBLE
        model.primaryLeftAsIcon?.let { leftIcon.setImageResource(it.icon); leftIcon.paintColor(Network.current().theme.text) }
        activityDot.visibility = if (drawerActivity) View.VISIBLE else View.GONE
        title.text = model.title
    }
}
