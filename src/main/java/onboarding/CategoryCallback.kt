package onboarding

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryFragment

/** A category picked in [fragment]'s list; kind 0 keeps it as the fragment's choice. */
class CategoryCallback(private val fragment: ExternalNetworkCategoryFragment, private val kind: Int) : MNConsumer<String> {
    override fun acceptThrows(value: String) {
        if (kind == 0) fragment.selectedCategory = value
    }
}
