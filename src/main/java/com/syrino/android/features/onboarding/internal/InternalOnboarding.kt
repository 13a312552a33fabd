package com.syrino.android.features.onboarding.internal

import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.content.shared.PromoCardComponent
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope

/** Joining or buying a bundle from inside the app. */
object InternalOnboarding {
    /** Buys plan of bundle through the app's server; onPurchased runs once the server says it is bought. */
    @JvmStatic
    fun launchOnboarding(handler: SubscriptionHandler, scope: CoroutineScope, bundle: BundleData, plan: PlanData, onPurchased: () -> Unit) {
        LoadingDialog.showDark()
        NetworkPresenter.buyBundle(handler, bundle.id, plan.id, DeepLinkContext.getBundleTokenOrNull(), null, null,
            { LoadingDialog.close(); onPurchased() },
            // A promo card that started the purchase is ready for another try.
            { error: CommandError -> LoadingDialog.close(); (handler as? PromoCardComponent)?.model?.markIdle(); DialogUtil.showError(error) })
    }
}
