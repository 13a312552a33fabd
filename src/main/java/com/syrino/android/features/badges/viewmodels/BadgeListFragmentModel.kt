/*
 * Fetches a member's badges for one custom field and exposes them as a StateFlow of the screen
 * model. The flow starts with empty rows and isLoading true. A successful response replaces it
 * with the mapped badges, isLoading false and the space name. An error shows a toast and leaves
 * the previous value in place. Request subscriptions go into a CompositeDisposable that is cleared
 * with the ViewModel.
 */
package com.syrino.android.features.badges.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.BadgeData
import com.syrino.android.data.models.generic.SimpleIndexablePageableModel
import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.features.badges.components.models.BadgeListModel
import com.syrino.android.features.badges.components.models.BadgeListScreenModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.image.ImageModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Loads a member's badges for one custom field from the server. */
class BadgeListFragmentModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Initial value, so collectors see a loading screen with no rows before load answers.
     */
    private val screenModel = MutableStateFlow(BadgeListScreenModel(BadgeListModel(SimpleIndexablePageableModel(emptyList())), isLoading = true))
    /**
     * The same flow, exposed read-only.
     */
    val badgeListScreenModel: StateFlow<BadgeListScreenModel> = screenModel

    /**
     * Each call starts a new request; if two are in flight, whichever answers last sets the value.
     */
    fun load(userId: Long, customFieldId: Long) {
        // The first lambda hands each subscription to disposables so onCleared can cancel it.
        NetworkPresenter.getMemberBadges({ disposables.add(it) }, userId, customFieldId, MNConsumer { holdings ->
            val badges = holdings.badges.map {
                // A missing title or description becomes an empty string. A missing imageUrl gives
                // a null avatar, and memberCount passes through unchanged.
                BadgeDetailPopupModel(it.imageUrl?.let { url -> SingleAvatarModel(ImageModel.simpleAvatarImageModel(url)) }, it.title.orEmpty(), it.description.orEmpty(), it.memberCount)
            }
            // Emits a whole new screen model instead of mutating the old one, so the StateFlow
            // sees a changed value.
            screenModel.value = BadgeListScreenModel(BadgeListModel(SimpleIndexablePageableModel(badges)), false, holdings.spaceName)
        }, MNConsumer { ToastUtil.showError(it) })
    }

    /**
     * clear disposes the held subscriptions but keeps the container usable, unlike dispose.
     */
    override fun onCleared() = disposables.clear()

    companion object {
        // The ViewModel takes no constructor arguments, so the initializer just calls the
        // constructor.
        val Factory: ViewModelProvider.Factory = viewModelFactory { initializer { BadgeListFragmentModel() } }
    }
}
