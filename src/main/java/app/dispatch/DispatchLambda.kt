/*
 * Packs many unrelated one-argument callbacks into one Function1 class. Each instance holds a
 * captured target object and an integer case id, and invoke switches on that id to cast both the
 * argument and the target to the types that case expects. Most cases return Unit, while cases 2,
 * 4, 8, 9, 23 and 26 return a string or a Boolean. Cases 0 and 1 delegate to addRumContext, cases
 * 23 and 26 to isQuestionMissing, and cases 6, 10 to 13 plus every unlisted id to
 * handlePrivateChatEvent, whose own branches repeat the same ids. If the id does not match the
 * actual types, the call throws at the first failing cast.
 */
package app.dispatch

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.widget.ConstraintSet
import com.datadog.android.rum.internal.domain.scope.RumApplicationScope
import com.datadog.android.rum.internal.domain.scope.RumViewScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.gson.JsonObject
import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.features.NetworkEventImpl
import com.syrino.android.app.models.strings.MNStringBuilder
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.time.TimeKeeper
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.load
import com.syrino.android.extensions.setLayoutParamsHeight
import com.syrino.android.extensions.setLayoutParamsWidth
import com.syrino.android.extensions.toggleVisibilityWithAction
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.chat.api.events.ToggleMemberPrivateChatEvent
import com.syrino.android.features.chat.fragments.LegacyConversationListFragment
import com.syrino.android.features.chat.fragments.LegacyPairConversationDetailFragment
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.content.shared.MemberListComponent
import com.syrino.android.features.drawer.components.collections.SolmeBexItemState
import com.syrino.android.features.feed.components.PostCardComposite
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.screens.BaseSpaceFeedFragment
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.live.views.ui.LiveVideoAvatarView
import com.syrino.android.features.media.attachments.image.ImageAttachmentComponent
import com.syrino.android.features.onboarding.external.models.ExternalRequestAccess
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkListSendingFragment
import com.syrino.android.features.onboarding.internal.component.MembershipStatusAtAGlanceComponent
import com.syrino.android.features.onboarding.internal.models.InternalRequestAccess
import com.syrino.android.features.payments.components.PriceBreakdownDriver
import com.syrino.android.features.peopleexplorer.components.PeopleExplorerComponent
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.models.utils.images.ImgUtil
import com.syrino.android.ui.components.semantics.semanticFontWeight
import com.syrino.android.ui.components.semantics.semanticPosition
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import explorer.AvatarVisibilityAction
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.ProducerScope
import live.ViewerReturnAction

/**
 * Single-argument function shared by several call sites: [caseId] selects what [invoke]
 * does and [target] is the captured object it works on.
 */
class DispatchLambda(
    val target: Any?,
    val caseId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // True when the entry's key is not among the request's questions.
    fun isQuestionMissing(entry: Map.Entry<String, *>): Boolean = when (caseId) {
        // Only case 23 reads the external request. Any other id, which from invoke means 26, reads
        // the internal request.
        23 -> !(target as ExternalRequestAccess).questions.containsKey(entry.key)
        else -> !(target as InternalRequestAccess).questions.containsKey(entry.key)
    }

    /**
     * Routes a private-chat event to the screen or component held in target, and each branch
     * decides for itself whether the event's content matters.
     */
    fun handlePrivateChatEvent(event: PrivateChatEvent) {
        when (caseId) {
            // Case 6 calls updateChatBadge(false) whatever the event is, without reading it.
            6 -> {
                val fragment = target as MainFragment
                fragment.updateChatBadge(false)
            }
            10 -> (target as LegacyConversationListFragment).handleTogglePrivateChatEvent(event)
            // The per-user flag is updated only for toggle events, but the conversation is
            // refreshed for every event, so events of other kinds still trigger a refresh.
            11 -> {
                val fragment = target as LegacyPairConversationDetailFragment
                if (event is ToggleMemberPrivateChatEvent) {
                    fragment.conversation.updatePrivateChatUserFlag(event.userId, event.memberPrivateChatEnabled)
                }
                fragment.refreshConversation()
            }
            // Same steps as case 11, applied to the non-legacy pair conversation screen.
            12 -> {
                val fragment = target as PairConversationDetailFragment
                if (event is ToggleMemberPrivateChatEvent) {
                    fragment.conversation.updatePrivateChatUserFlag(event.userId, event.memberPrivateChatEnabled)
                }
                fragment.refreshConversation()
            }
            13 -> (target as MemberListComponent).handlePrivateChatToggleEvent(event)
            else -> {
                val fragment = target as ProfileFragment
                if (event is ToggleMemberPrivateChatEvent) {
                    val userId = event.userId
                    // Toggles for other users leave the shown member unchanged, yet the profile is
                    // still refreshed below.
                    if (userId == fragment.member.id) {
                        fragment.member.enabledFeatures.privateChat = event.memberPrivateChatEnabled
                    }
                }
                fragment.refreshProfile()
            }
        }
    }

    /**
     * Case 0 copies the application scope's context. Any other id, which from invoke means 1,
     * copies the view scope's context and then adds its server time offset.
     */
    fun addRumContext(map: MutableMap<String, Any?>) {
        when (caseId) {
            0 -> map.putAll((target as RumApplicationScope).getRumContext().toMap())
            else -> {
                val scope = target as RumViewScope
                map.putAll(scope.getRumContext().toMap())
                // Written after putAll, so this key replaces any same-named entry coming from the
                // context map.
                map.put("view_timestamp_offset", scope.serverTimeOffsetInMs)
            }
        }
    }

    /**
     * These unchecked casts verify only the outer type at runtime; the map's key and value types
     * are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (caseId) {
        // Cases 0 and 1 share this body, and addRumContext chooses the application or view scope
        // by caseId.
        0 -> {
            addRumContext(p as MutableMap<String, Any?>)
            Unit
        }
        1 -> {
            addRumContext(p as MutableMap<String, Any?>)
            Unit
        }
        2 -> {
            // Reads target[property]["id"] as a string; for example, property "author" on
            // {"author":{"id":"42"}} yields "42". If the member is absent, getAsJsonObject returns
            // null and the chained call fails.
            val property = p as String
            (target as JsonObject).getAsJsonObject(property).getAsJsonPrimitive("id").asString
        }
        3 -> {
            (target as ProducerScope<*>).close()
            Unit
        }
        4 -> {
            // Predicate that is true when the given network has the captured network's id.
            val space = p as Network
            space.id == (target as Network).id
        }
        5 -> {
            val space = p as SolmeBex
            // Every space except the event's parent gets clearNewEvents(false); the parent space
            // is left untouched.
            if (space.id != (target as NetworkEventImpl).parentId) {
                space.eventFeature.clearNewEvents(false)
            }
            Unit
        }
        6 -> {
            // Cases 6 and 10 to 13 only forward the event, and the per-id behaviour lives in
            // handlePrivateChatEvent.
            handlePrivateChatEvent(p as PrivateChatEvent)
            Unit
        }
        7 -> {
            // Any install status other than 11 leaves the manager untouched.
            if ((p as AppUpdateInfo).installStatus() == 11) {
                (target as AppUpdateManager).completeUpdate()
            }
            Unit
        }
        // True when the captured class is the argument's runtime class or a subclass of it, since
        // the argument's class is the receiver here. A null argument throws at !!.
        8 -> p!!.javaClass.isAssignableFrom(target as Class<*>)
        9 -> {
            // Predicate that is true when both people share the same id.
            val person = p as PersonTinyData
            person.id == (target as PersonTinyData).id
        }
        10 -> {
            handlePrivateChatEvent(p as PrivateChatEvent)
            Unit
        }
        11 -> {
            handlePrivateChatEvent(p as PrivateChatEvent)
            Unit
        }
        12 -> {
            handlePrivateChatEvent(p as PrivateChatEvent)
            Unit
        }
        13 -> {
            handlePrivateChatEvent(p as PrivateChatEvent)
            Unit
        }
        14 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.semanticFontWeight = target as FontWeight
            Unit
        }
        15 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.semanticPosition = (target as SolmeBexItemState).position
            Unit
        }
        16 -> {
            // The analytics event is sent before navigation to the selected card starts.
            LegacyAnalytics.sendGAEvent("user_gesture_interaction", "button_pressed", "post_detail")
            ContentController.selectCard(target as EventCard).go()
            Unit
        }
        17 -> {
            (target as PostCardComposite).onCardClicked()
            Unit
        }
        18 -> {
            val view = p as LiveVideoAvatarView
            val component = target as SpaceHeaderComponent
            // aspectRatio is assigned first because the portrait height divides by it. For
            // example, if the 64dp dimension resolves to 128 and the ratio is 0.5625, the portrait
            // height is 128 / 0.5625 = 227.5, truncated to 227, while landscape keeps 128.
            view.aspectRatio = component.model.onlineLiveSpace.aspectRatio
            view.fixedHeight = if (component.model.onlineLiveSpace.isPortrait) {
                (component.resolveDimen(R.dimen.pixel_64dp) / view.aspectRatio).toInt()
            } else {
                component.resolveDimen(R.dimen.pixel_64dp)
            }
            view.shouldUseLowDefinition = true
            view.surfaceBackgroundColor = ifDarkLight(MNColor.grey_3, MNColor.semantic_placeholder)
            view.borderColor = component.model.space.overrideTheme.headerColor
            // The player is initialized with the live space's URL only after size, colors and the
            // low-definition flag are set, and it is muted before the layout update.
            val uri = Uri.parse(component.model.onlineLiveSpace.url)
            view.initializePlayer(uri)
            view.setMute(true)
            view.updateLayout()
            Unit
        }
        19 -> {
            (target as BaseSpaceFeedFragment).onSeeMoreClicked()
            Unit
        }
        20 -> {
            val fragment = target as SolmeBexFragment
            val backgroundImageView = fragment.binding().backgroundImageView
            // The background image is requested at full screen width and title-bar height with
            // crop scaling, and a theme-dependent color is passed as the placeholder drawable.
            val imagePath = ImgUtil.generateImagePath(
                fragment.primarySpaceContext.backgroundImageUrl,
                Config.getScreenWidth(),
                fragment.resolveDimen(R.dimen.title_bar_height),
                ImageScale.CROP,
            )
            val placeholderColor = fragment.resolveColor(ifDarkLight(R.color.grey_1, R.color.semantic_placeholder))
            backgroundImageView.load(imagePath, ColorDrawable(placeholderColor))
            Unit
        }
        21 -> {
            val builder = p as SmallDialogBuilder
            // The dialog gets two gutter actions: cancel, with no action attached, and yes, which
            // runs a ViewerReturnAction bound to this fragment.
            builder.withTitle(R.string.return_viewer_confirmation_message)
            val cancelAction = ActionWithTitle(R.string.cancel)
            val fragment = target as LiveBroadcastFragment
            val returnAction = ViewerReturnAction(fragment, 14)
            builder.withGutters(cancelAction, ActionWithTitle(R.string.yes, returnAction))
            Unit
        }
        22 -> {
            val set = p as ConstraintSet
            val component = target as ImageAttachmentComponent
            // The thumbnail's ratio comes from the string form of aspectRatio, so 1.5 becomes
            // "1.5".
            set.setDimensionRatio(component.binding().thumbnailView.id, component.aspectRatio.toString())
            Unit
        }
        23 -> isQuestionMissing(p as Map.Entry<String, *>)
        24 -> {
            // A false argument does nothing.
            val shouldPerformOutro = p as Boolean
            if (shouldPerformOutro) {
                (target as ExternalNetworkListSendingFragment).performOutro()
            }
            Unit
        }
        25 -> {
            val component = target as MembershipStatusAtAGlanceComponent
            component.binding.statusLabel.setText(component.model.statusText)
            Unit
        }
        26 -> isQuestionMissing(p as Map.Entry<String, *>)
        27 -> {
            val builder = p as MNStringBuilder
            val driver = target as PriceBreakdownDriver
            // The two blocks are independent. A paid yearly plan with a 7-day trial gets the
            // annual text followed by the starting template dated 7 days from today, while an
            // unpaid plan with a trial gets only the date part.
            if (driver.currentPlan.isPaid) {
                val interval = driver.currentPlan.interval
                // Any interval other than "one_time" or "year", including unknown values, is
                // described as monthly.
                builder.append(
                    when (interval) {
                        "one_time" -> R.string.one_time_payment
                        "year" -> R.string.annual_subscription
                        else -> R.string.monthly_subscription
                    }
                )
            }
            if (driver.currentPlan.hasFreeTrial()) {
                // One-time purchases use the due wording, and recurring plans use the starting
                // wording.
                if (driver.currentPlan.isOneTimePurchase) {
                    builder.appendWithSpace(
                        R.string.due_template,
                        TimeKeeper.getFutureDateFromToday(driver.currentPlan.trialPeriodDays),
                    )
                } else {
                    builder.appendWithSpace(
                        R.string.starting_template,
                        TimeKeeper.getFutureDateFromToday(driver.currentPlan.trialPeriodDays),
                    )
                }
            }
            Unit
        }
        28 -> {
            val layout = p as FrameLayout
            val component = target as PeopleExplorerComponent
            val height = component.model.height
            // Height and width are resolved against the component's view context before any avatar
            // work.
            layout.setLayoutParamsHeight(height.get(component.viewContext))
            val width = component.model.width
            layout.setLayoutParamsWidth(width.get(component.viewContext))
            // Repopulation runs only when both flags hold. The flag is reset at the end, so later
            // calls skip this block until it is set again.
            if (component.model.shouldRepopulate && component.model.hasMinCapacity) {
                val size = component.avatars.size
                // Avatars whose index is below avatarCount are shown and the rest hidden; with 5
                // avatars and a count of 3, indices 0 to 2 show and indices 3 and 4 hide.
                for (i in 0 until size) {
                    (component.avatars[i] as View).toggleVisibilityWithAction(
                        i < component.model.avatarCount,
                        AvatarVisibilityAction(component, i),
                    )
                }
                // Shuffling happens after visibility is set and before the initial positions are
                // computed.
                component.shuffleAvatars()
                component.computeInitialPositions()
                component.model.shouldRepopulate = false
            }
            Unit
        }
        else -> {
            // Any id outside 0 to 28 lands here and, through handlePrivateChatEvent's fallback,
            // treats target as a ProfileFragment.
            handlePrivateChatEvent(p as PrivateChatEvent)
            Unit
        }
    }
}
