/*
 * Maps an integer selector to one small action on a target object. invoke() reads methodId and
 * casts target to the type that case expects. Most cases bind a generated view binding to a
 * component's root view and return it. Other cases run a side effect and return Unit, or return a
 * Boolean or a fragment argument. The caller must pair each methodId with a target of the matching
 * type, because a mismatch fails the cast.
 */
package app.actions3

import com.syrino.android.app.analytics.AnalyticsContext
import com.syrino.android.app.callbacks.MNDelayed
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.edit.EditComponent
import com.syrino.android.app.component.floatingactionbutton.FloatingActionButtonComponent
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.component.spinner.SpinnerComponent
import com.syrino.android.app.component.viewpager.TabLayoutComponent
import com.syrino.android.app.component.viewpager.ViewPagerComponent
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.databinding.ComponentButtonBinding
import com.syrino.android.databinding.ComponentCameraBinding
import com.syrino.android.databinding.ComponentCameraControlBinding
import com.syrino.android.databinding.ComponentCameraPreviewBinding
import com.syrino.android.databinding.ComponentChatAttributionBinding
import com.syrino.android.databinding.ComponentChatFileBinding
import com.syrino.android.databinding.ComponentChatLinkBinding
import com.syrino.android.databinding.ComponentChatListItemBinding
import com.syrino.android.databinding.ComponentChatSeparatorBinding
import com.syrino.android.databinding.ComponentChatTextBinding
import com.syrino.android.databinding.ComponentChatThumbnailBinding
import com.syrino.android.databinding.ComponentChatTypingBinding
import com.syrino.android.databinding.ComponentComposerBarDisabledBinding
import com.syrino.android.databinding.ComponentEditBinding
import com.syrino.android.databinding.ComponentFloatingActionButtonBinding
import com.syrino.android.databinding.ComponentSearchBarBinding
import com.syrino.android.databinding.ComponentSpinnerBinding
import com.syrino.android.databinding.ComponentStartNewChatBinding
import com.syrino.android.databinding.ComponentTabLayoutBinding
import com.syrino.android.databinding.ComponentViewPagerBinding
import com.syrino.android.databinding.ComposerComponentBinding
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.camera.components.CameraComponent
import com.syrino.android.features.camera.components.CameraControlComponent
import com.syrino.android.features.camera.components.CameraPreviewComponent
import com.syrino.android.features.carousel.screens.DiscoveryFragment
import com.syrino.android.features.chat.component.ComposerBarDisabledComponent
import com.syrino.android.features.chat.component.ConversationListItemComponent
import com.syrino.android.features.chat.component.detail.ChatAttributionComponent
import com.syrino.android.features.chat.component.detail.ChatSeparatorComponent
import com.syrino.android.features.chat.component.detail.ChatTypingComponent
import com.syrino.android.features.chat.component.detail.message.ChatEmojiComponent
import com.syrino.android.features.chat.component.detail.message.ChatFileComponent
import com.syrino.android.features.chat.component.detail.message.ChatLinkComponent
import com.syrino.android.features.chat.component.detail.message.ChatTextComponent
import com.syrino.android.features.chat.component.detail.message.ChatThumbnailComponent
import com.syrino.android.features.chat.component.start.StartNewChatComponent
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment
import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.content.gifs.screens.GifPickerPopup
import com.syrino.android.ui.components.todo_base.getRootView
import kotlinx.coroutines.launch

/**
 * Small callbacks for components and screens; [methodId] selects which one runs on [target].
 */
class ActionDispatcher(
    private val target: Any,
    private val methodId: Int
) : Function0<Any?> {

    // Chat text binding shared by the emoji and the plain text message components
    fun getChatTextBinding(): ComponentChatTextBinding {
        // Only methodId 20 treats the target as a ChatEmojiComponent, and every other id treats it
        // as a ChatTextComponent. For example, invoke() with id 23 lands here and takes the else
        // branch. Calling this with an id whose target is neither type throws ClassCastException.
        return when (methodId) {
            20 -> ComponentChatTextBinding.bind((target as ChatEmojiComponent).getRootView())
            else -> ComponentChatTextBinding.bind((target as ChatTextComponent).getRootView())
        }
    }

    /**
     * Every branch casts target without a type check, so a wrong pairing throws ClassCastException
     * instead of returning null. Any id outside 0..28, including negative ones, reaches the final
     * else branch and is treated as a GifPickerPopup that reads its "analytics_context" argument,
     * with a new AnalyticsContext passed as the default.
     */
    override fun invoke(): Any? {
        return when (methodId) {
            // Side-effect cases end with Unit so that invoke() still returns a value through the
            // Function0<Any?> contract.
            0 -> { (target as MNDelayed).callback.invoke(); Unit }
            // Each binding case calls bind on the component's current root view and returns a
            // binding object for it.
            1 -> ComponentButtonBinding.bind((target as ButtonComponent).getRootView())
            2 -> ComponentEditBinding.bind((target as EditComponent).getRootView())
            3 -> ComponentFloatingActionButtonBinding.bind((target as FloatingActionButtonComponent).getRootView())
            4 -> ComponentSearchBarBinding.bind((target as SearchBarComponent).getRootView())
            5 -> ComponentSpinnerBinding.bind((target as SpinnerComponent).getRootView())
            6 -> ComponentTabLayoutBinding.bind((target as TabLayoutComponent).getRootView())
            7 -> ComponentViewPagerBinding.bind((target as ViewPagerComponent).getRootView())
            8 -> {
                val event = target as UserActivityEvent
                // launch returns at once and dispatch() runs later in the event's own coroutine
                // scope, so this case returns Unit before dispatching has finished.
                event.coroutineScope.launch { event.dispatch() }
                Unit
            }
            // The "questions" argument is read with a newly built AboutMeQuestions given as the
            // fallback value.
            9 -> (target as AboutMeSuggestionFragment).getArgumentSafe<AboutMeQuestions>("questions", AboutMeQuestions())
            10 -> { (target as BadgeDetailPopup).dismiss(); Unit }
            11 -> ComponentCameraBinding.bind((target as CameraComponent).getRootView())
            12 -> ComponentCameraControlBinding.bind((target as CameraControlComponent).getRootView())
            13 -> ComponentCameraPreviewBinding.bind((target as CameraPreviewComponent).getRootView())
            // Evaluates to true only when the current space is a Network, and a null space gives
            // false under the is check.
            14 -> (target as DiscoveryFragment).getCurrentSpace() is Network
            15 -> ComponentComposerBarDisabledBinding.bind((target as ComposerBarDisabledComponent).getRootView())
            16 -> ComponentChatListItemBinding.bind((target as ConversationListItemComponent).getRootView())
            17 -> ComponentChatAttributionBinding.bind((target as ChatAttributionComponent).getRootView())
            18 -> ComponentChatSeparatorBinding.bind((target as ChatSeparatorComponent).getRootView())
            19 -> ComponentChatTypingBinding.bind((target as ChatTypingComponent).getRootView())
            // Ids 20 and 23 share one helper that picks the component type, here the emoji
            // component.
            20 -> getChatTextBinding()
            21 -> ComponentChatFileBinding.bind((target as ChatFileComponent).getRootView())
            22 -> ComponentChatLinkBinding.bind((target as ChatLinkComponent).getRootView())
            // Takes the helper's else branch, so the target must be a ChatTextComponent.
            23 -> getChatTextBinding()
            24 -> ComponentChatThumbnailBinding.bind((target as ChatThumbnailComponent).getRootView())
            25 -> ComponentStartNewChatBinding.bind((target as StartNewChatComponent).getRootView())
            26 -> {
                val fragment = target as ConversationListFragment
                // The search term comes from the fragment's search bar model, and a model that is
                // not a SearchBarModel throws here.
                fragment.showMemberList((fragment.searchBarComponent.model as SearchBarModel).searchTerm)
                Unit
            }
            27 -> { (target as LegacyBaseConversationDetailFragment).refreshConversation(); Unit }
            28 -> ComposerComponentBinding.bind((target as ComposerComponent).getRootView())
            else -> (target as GifPickerPopup).getArgumentSafe<AnalyticsContext>("analytics_context", AnalyticsContext())
        }
    }
}
