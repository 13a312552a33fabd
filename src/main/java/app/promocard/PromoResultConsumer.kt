/*
 * Handles a single promo card result in one of two modes, fixed by which public constructor built
 * it. Mode 0 takes a BundleData, marks the model busy and starts the payment flow on the bundle's
 * default plan, passing onComplete inside a wrapper. Mode 1 takes a SpaceRequestData, runs
 * onComplete at once, then flags a pending invite request and marks the model dirty.
 */
package app.promocard

import androidx.lifecycle.lifecycleScope

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.SpaceRequestData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.content.shared.PromoCardComponent
import com.syrino.android.features.content.shared.PromoCardModel
import com.syrino.android.features.payments.PaymentController
import app.tasks.CompletionActionWrapper

import java.io.Serializable

/**
 * Handles promo card results: starts the payment flow for a bundle (mode 0),
 * or marks the flex space as having a pending invite request (mode 1).
 */
class PromoResultConsumer private constructor(
    val mode: Int,
    val component: PromoCardComponent,
    val onComplete: MNAction,
): MNConsumer<Any>, Serializable
{
    // The two constructors take the same types, and only the order of the arguments selects the
    // mode: component first gives 0, action first gives 1.
    constructor(component: PromoCardComponent, onComplete: CompletionAction) : this(
        mode = 0,
        component = component,
        onComplete = onComplete,
    )

    constructor(onComplete: CompletionAction, component: PromoCardComponent) : this(
        mode = 1,
        component = component,
        onComplete = onComplete,
    )

    // The result is cast before any other step, so a result of the wrong type throws
    // ClassCastException and leaves the model unchanged.
    override fun acceptThrows(result: Any) {
        when (mode) {
            0 -> {
                val bundleData = result as BundleData
                // The model is marked busy before the payment flow starts.
                component.model.markBusy()
                // lifecycleScope ties the flow's coroutines to the component's lifecycle.
                PaymentController.beginPaymentFlow(
                    component,
                    component.lifecycleScope,
                    bundleData,
                    bundleData.defaultPlan,
                    CompletionActionWrapper(
                        16,
                        onComplete
                    )
                )
            }
            else -> {
                val requestData = result as SpaceRequestData
                // onComplete runs before the pending flag is set and before markDirty is called.
                onComplete.run()
                (component.model as PromoCardModel).solmeBex.isHasPendingInviteRequest = true
                component.model.markDirty()
            }
        }
    }
}
