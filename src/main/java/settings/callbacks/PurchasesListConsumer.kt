/*
 * Converts one page of purchase results into SettingsPurchase rows and passes them on. Whatever
 * the caseIndex, the value is cast to ListData, the fragment's canLoadMore flag is set from
 * totalCountAfter, and the mapped list goes to onSuccess. Only case 2 reads SubscriptionData
 * items; every other index reads PurchasedBundleTinyData. The flag is written before onSuccess
 * runs, so code reached from onSuccess already sees the updated paging state.
 */
package settings.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.finance.PurchasedBundleTinyData
import com.syrino.android.data.json.finance.SubscriptionData
import com.syrino.android.features.payments.data.SettingsPurchase
import com.syrino.android.features.settings.fragments.SettingsPurchasesListFragment
import java.io.Serializable

// caseIndex selects which purchase list this instance converts
class PurchasesListConsumer(
        val fragment: SettingsPurchasesListFragment,
        val onSuccess: MNConsumer<Any?>,
        val caseIndex: Int
) : MNConsumer<Any?>, Serializable {
    /**
     * These generic casts are unchecked because the element type is erased at runtime. A list with
     * the wrong item type passes the cast and fails only when an item is handed to a
     * SettingsPurchase constructor.
     */
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(it: Any?) {
        when (caseIndex) {
            0 -> {
                it as ListData<PurchasedBundleTinyData>
                // Example: a totalCountAfter of 0 sets canLoadMore to false, and a value of 12
                // sets it to true. A negative count also yields false.
                fragment.canLoadMore = it.totalCountAfter > 0
                onSuccess.accept(it.items.map { SettingsPurchase(it) })
            }

            1 -> {
                it as ListData<PurchasedBundleTinyData>
                fragment.canLoadMore = it.totalCountAfter > 0
                onSuccess.accept(it.items.map { SettingsPurchase(it) })
            }

            2 -> {
                // This is the only branch that maps SubscriptionData, so it calls a different
                // SettingsPurchase constructor from the other cases.
                it as ListData<SubscriptionData>
                fragment.canLoadMore = it.totalCountAfter > 0
                onSuccess.accept(it.items.map { SettingsPurchase(it) })
            }

            3 -> {
                it as ListData<PurchasedBundleTinyData>
                fragment.canLoadMore = it.totalCountAfter > 0
                onSuccess.accept(it.items.map { SettingsPurchase(it) })
            }

            4 -> {
                it as ListData<PurchasedBundleTinyData>
                fragment.canLoadMore = it.totalCountAfter > 0
                onSuccess.accept(it.items.map { SettingsPurchase(it) })
            }

            5 -> {
                it as ListData<PurchasedBundleTinyData>
                fragment.canLoadMore = it.totalCountAfter > 0
                onSuccess.accept(it.items.map { SettingsPurchase(it) })
            }

            else -> {
                it as ListData<PurchasedBundleTinyData>
                fragment.canLoadMore = it.totalCountAfter > 0
                onSuccess.accept(it.items.map { SettingsPurchase(it) })
            }
        }
    }
}
