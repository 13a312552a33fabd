package com.syrino.android.ui.components.todo_base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.SpaceContext
import com.syrino.android.contexts.MBApplication
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import ui.components2.ViewClickListener

/**
 * A legacy view component of type [C] showing model [M]: it inflates [layoutResource] (or is
 * attached to a view already there), sets it up once, and fills it from the model on each render.
 * Its requests belong to the main activity.
 */
abstract class BaseComponent<C, M>(val model: M) : SubscriptionHandler {
    @get:LayoutRes
    abstract val layoutResource: Int

    lateinit var rootView: View
        private set

    fun createView(inflater: LayoutInflater, parent: ViewGroup?): View =
        inflater.inflate(layoutResource, parent, false).also { attachRootView(it) }

    fun hasRootView() = ::rootView.isInitialized

    fun attachRootView(view: View) {
        rootView = view
        onInitializeLayout(view)
        renderAndPopulate()
    }

    /** Draws the model again and fills the views from it. */
    fun renderAndPopulate() {
        onRenderLayout()
        onPopulateView()
    }

    val viewContext: Context get() = rootView.context

    /** The space the component is shown in: the network's. */
    fun getSpaceContext() = SpaceContext()

    /** Closes the screen the component is on. */
    fun onBackPressed() = FragmentNavigator.handleBackPressed()

    fun toastShort(text: String) = ToastUtil.showDefault(text)

    /** Shows [screen] once the navigation under way (e.g. closing this screen) is done. */
    fun navigate(screen: () -> Fragment) { MBApplication.scope.launch { FragmentNavigator.showFragment(screen()) } }

    /** The colour of a tag badge whose type has none. */
    fun getDefaultTypeDataColor(): MNColor = MNColor.color_5

    fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    fun resolveDimen(@DimenRes id: Int): Int = rootView.resources.getDimensionPixelSize(id)

    /** Where the component sits in its parent, e.g. to scroll to it. */
    val y: Int get() = rootView.top

    fun withTopMarginRes(@DimenRes id: Int): C = withMargins { topMargin = resolveDimen(id) }

    fun withBottomMarginRes(@DimenRes id: Int): C = withMargins { bottomMargin = resolveDimen(id) }

    fun withRightMarginRes(@DimenRes id: Int): C = withMargins { rightMargin = resolveDimen(id) }

    @Suppress("UNCHECKED_CAST")
    private fun withMargins(change: ViewGroup.MarginLayoutParams.() -> Unit): C {
        val params = rootView.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootView.layoutParams = params.apply(change)
        return this as C
    }

    fun requestFocusFlag() {
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
    }

    private var clickListener: MNConsumer<in C>? = null

    /** Has a tap on the component's view run [listener] with the component. */
    fun setClickListener(listener: MNConsumer<in C>) {
        clickListener = listener
        rootView.setOnClickListener(ViewClickListener(this, 5))
    }

    /** Runs the click listener for a tap; a long press has none. */
    @Suppress("UNCHECKED_CAST")
    fun invokeClickListener(isLongClick: Boolean) {
        if (!isLongClick) clickListener?.accept(this as C)
    }

    override fun addDisposable(disposable: Disposable) { FragmentNavigator.subscriptionHandler?.addDisposable(disposable) }

    protected open fun onInitializeLayout(view: View) {}
    protected open fun onRenderLayout() {}
    protected abstract fun onPopulateView()
}

/** The component's root view, for callers that read it through its getter. */
fun BaseComponent<*, *>.getRootView(): View = rootView

/** The context of the component's view, for callers that read it through its getter. */
fun BaseComponent<*, *>.getViewContext(): Context = viewContext
