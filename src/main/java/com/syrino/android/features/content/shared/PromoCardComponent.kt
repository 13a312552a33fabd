/*
 * Offers a space to a member through two buttons built in code: Join, which fetches the bundle,
 * and an invite request. The model's busy flag and pending-invite flag decide which buttons are
 * enabled. markBusy, markIdle and markDirty redraw through onDirty, which the component sets to
 * renderAndPopulate. The component borrows the fragment's lifecycle and subscription handling, so
 * passing this as a request handler ties each request to the fragment.
 */
package com.syrino.android.features.content.shared

import android.content.Context
import kotlin.reflect.KProperty
import android.widget.LinearLayout
import com.syrino.android.app.callbacks.MNAction
import app.promocard.PromoActionDispatcher
import app.actions3.DispatchAction
import app.promocard.PromoCardBinder
import app.promocard.PromoResultConsumer
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.views.ButtonView
import com.syrino.android.ui.views.CustomTextView
import androidx.lifecycle.LifecycleOwner
import com.syrino.android.presenters.utils.SubscriptionHandler

/** A paid space offered to a member who doesn't hold it: join it by buying [bundleId], or ask for an invite. */
class PromoCardModel(val solmeBex: SolmeBex, val bundleId: Long) {
    /**
     * Private set: only markBusy and markIdle change it, and each one redraws.
     */
    var isBusy = false
        private set
    var onDirty: Runnable? = null
    val leftButtonText: String get() = MBApplication.context.getString(R.string.join)
    /**
     * Read fresh on every access, so it follows the space's pending-invite flag.
     */
    val rightButtonText: String
        get() = MBApplication.context.getString(if (solmeBex.isHasPendingInviteRequest) R.string.invite_requested else R.string.request_invite)

    fun markBusy() { isBusy = true; markDirty() }

    fun markIdle() { isBusy = false; markDirty() }

    fun markDirty() = onDirty?.run()
}

/** Shows a [PromoCardModel] in code-built views; requests it makes end with [fragment]'s. */
class PromoCardComponent(fragment: MBFragment, context: Context, model: PromoCardModel) :
    BaseComponent<PromoCardComponent, PromoCardModel>(model), LifecycleOwner by fragment, SubscriptionHandler by fragment {
    companion object {
        /** The delegated properties, as Kotlin lists them for reflection (it has none). */
        @JvmField
        val delegatedProperties = emptyArray<KProperty<*>>()
    }
    class Binding(context: Context) {
        val titleText = CustomTextView(context)
        val subtitleText = CustomTextView(context)
        val leftButton = ButtonView(context)
        val rightButton = ButtonView(context)
    }

    val binding = Binding(context)
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = Runnable(::renderAndPopulate)
        // Binds Join at construction, so a completed purchase runs markIdle, which clears the busy
        // flag and redraws.
        bindCompletion(MNAction(model::markIdle))
        binding.rightButton.setOnClickListener {
            LoadingDialog.showDark()
            // The loading dialog is closed here on failure, before the error dialog shows; the
            // success consumer is given this component.
            NetworkPresenter.requestSpaceInvite(this, model.solmeBex.id, PromoResultConsumer(PromoActionDispatcher(15), this)) {
                LoadingDialog.close()
                DialogUtil.showError(it)
            }
        }
        attachRootView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Order matters: title, subtitle, Join, invite. onPopulateView uses the same order to
            // give each view its index.
            binding.run { listOf(titleText, subtitleText, leftButton, rightButton) }.forEach(::addView)
        })
    }

    /** Join buys the bundle; [onComplete] runs once the purchase is over, and Join is bound again. */
    fun bindCompletion(onComplete: MNAction) = binding.leftButton.setOnClickListener {
        NetworkPresenter.getBundle(this, model.bundleId, PromoResultConsumer(this, DispatchAction(this, onComplete, 23)), DialogUtil::showError)
    }

    /** Join does nothing until its completion is bound again. */
    fun resetCard() = binding.leftButton.setOnClickListener(null)

    override fun onPopulateView() {
        // Each view gets its position in that list, 0 through 3, as the binder's mode.
        binding.run { listOf(titleText, subtitleText, leftButton, rightButton) }.forEachIndexed { mode, view -> PromoCardBinder(mode, this).invoke(view) }
        binding.leftButton.isEnabled = !model.isBusy
        // The invite button stays disabled while busy or once a request is pending. Enabled states
        // are set after the binders run, so they override any the binders set.
        binding.rightButton.isEnabled = !model.isBusy && !model.solmeBex.isHasPendingInviteRequest
    }
}
