/*
 * Builds a screen's view in code as a vertical stack: a header frame, a body column that takes the
 * remaining height, and a footer frame. Subclasses fill these in onSetupComponents. Body
 * components report model changes through one dirty listener. Broadcast receivers last as long as
 * the view, and Rx disposables as long as the fragment.
 */
package com.syrino.android.ui.fragments.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.kaltura.upload.CallbackRunner
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.OnFragmentBackListener
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.Serializable

/**
 * A screen built of components: a title bar, a body (scrolling if [canBodyScroll]) and a footer,
 * set up by [onSetupComponents]. A screen that is an [OnFragmentBackListener] decides on back.
 */
abstract class FullComponentFragment : Fragment(), SubscriptionHandler {
    /**
     * Cleared only in onDestroy, so subscriptions outlive the view but not the fragment.
     */
    private val disposables = CompositeDisposable()
    private val receivers = mutableListOf<BroadcastReceiver>()
    private var dirtyListener: (() -> Unit)? = null
    /**
     * The containers exist only after onCreateView; setTitleView or the add methods called earlier
     * throw.
     */
    private lateinit var header: FrameLayout
    private lateinit var body: LinearLayout
    private lateinit var footer: FrameLayout

    open fun isViewAvailable() = view != null
    fun resolveString(@androidx.annotation.StringRes id: Int, vararg args: Any?): String = getString(id, *args)
    open var canSwipeToDismiss = true
    open var isDirty = false
    open fun isPopupNavigation() = false
    /**
     * Read once in onCreateView, so changing it later does not affect the current view.
     */
    open fun canBodyScroll() = false

    abstract fun onSetupComponents()

    /** A result handed back by a screen this one opened. */
    open fun onFragmentResult(requestId: String, result: Serializable?) {}

    override fun addDisposable(disposable: Disposable) { disposables.add(disposable) }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> requireArgument(key: String): T = requireArguments().get(key) as T

    fun show() = FragmentNavigator.showFragment(this)

    /**
     * Guarded by isAdded because parentFragmentManager throws for a fragment that is not attached.
     */
    fun pop() { if (isAdded) parentFragmentManager.popBackStack() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens that are not back listeners register no callback, so back falls through to the
        // activity's other handlers.
        val listener = this as? OnFragmentBackListener ?: return
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The subclass decides what back does. The action it may run disables this callback
            // first, so the pop and later presses are not routed here again.
            override fun handleOnBackPressed() = listener.onBack(CallbackRunner(19, MNAction { isEnabled = false; pop() }))
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        header = FrameLayout(context)
        footer = FrameLayout(context)
        body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val scroll = if (canBodyScroll()) ScrollView(context).apply { addView(body) } else body
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            // Height 0 with weight 1 gives the body all the space that header and footer leave.
            addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(footer)
            // A clickable root consumes touches, so they do not reach views underneath.
            isClickable = true
        }
    }

    /**
     * Runs each time the view is recreated, for example on return from the back stack, and always
     * into fresh empty containers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = onSetupComponents()

    fun setTitleView(title: View) {
        // Setting the view that is already the title does nothing, instead of removing and
        // re-adding it.
        if (title.parent === header) return
        (title.parent as? ViewGroup)?.removeView(title)
        header.addView(title)
    }

    fun setBackgroundColorRes(color: Int) = requireView().setBackgroundColor(ContextCompat.getColor(requireContext(), color))

    /** Adds body components; marking one's model dirty also runs the dirty listener. */
    fun addBodyComponent(vararg components: BaseComponent<*, *>) = components.forEach { add(body, it, true) }

    fun addFooterComponent(component: BaseComponent<*, *>) = add(footer, component, false)

    /**
     * Moves the component's root into parent and renders it. addView throws for a view that
     * already has a parent, so the root is detached first.
     */
    private fun add(parent: ViewGroup, component: BaseComponent<*, *>, listen: Boolean) {
        (component.rootView.parent as? ViewGroup)?.removeView(component.rootView)
        parent.addView(component.rootView)
        component.renderAndPopulate()
        val model = component.model as? BaseComponentModel<*> ?: return
        if (!listen) return
        val render = model.onDirty
        // The model's previous handler runs first. dirtyListener is read when the hook fires, so
        // setDirtyListener may come before or after the components are added. Adding the same
        // component twice wraps the handler twice.
        model.onDirty = { render?.invoke(); dirtyListener?.invoke() }
    }

    /** Runs [listener] whenever a component's model is marked dirty. */
    fun setDirtyListener(listener: () -> Unit) { dirtyListener = listener }

    /** Runs [observer] on each app broadcast of [action] while the screen's view lives. */
    fun addBroadcastObserver(action: String, observer: (Context, Intent) -> Unit) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = observer(context, intent)
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(requireContext(), receiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
        receivers += receiver
    }

    override fun onDestroyView() {
        // Every receiver is unregistered, then the list is emptied so a recreated view starts with
        // none.
        receivers.onEach { requireContext().unregisterReceiver(it) }.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
