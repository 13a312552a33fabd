/*
 * Turns an integer case id and an untyped target into one value on demand: invoke casts target to
 * the type that caseId expects and, in most cases, returns a view binding bound to that
 * component's existing rootView. Other cases return a LayoutInflater, a fragment argument, a
 * configured icon component, a presence model, a progress-button populator, or Unit after updating
 * feed posts. Nothing is cached, so each invoke builds its result again from the target's current
 * state. Cases 1 and 16 both go through getInflater, which reads the same caseId to choose the
 * target type.
 */
package app.viewbinding

import android.view.LayoutInflater

import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.VideoThumbnailCapturedData
import com.syrino.android.databinding.ComponentAmbassadorSummaryBinding
import com.syrino.android.databinding.ComponentClipboardFieldBinding
import com.syrino.android.databinding.ComponentCollectionLinkAttachmentBinding
import com.syrino.android.databinding.ComponentEventLinkAttachmentBinding
import com.syrino.android.databinding.ComponentEventLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentEventRsvpBinding
import com.syrino.android.databinding.ComponentExternalLinkAttachmentBinding
import com.syrino.android.databinding.ComponentExternalLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentFileAttachmentBinding
import com.syrino.android.databinding.ComponentGlobalLiveGalleryBinding
import com.syrino.android.databinding.ComponentGlobalLiveItemBinding
import com.syrino.android.databinding.ComponentHashtagListItemBinding
import com.syrino.android.databinding.ComponentImageAttachmentBinding
import com.syrino.android.databinding.ComponentInternalLinkAttachmentBinding
import com.syrino.android.databinding.ComponentInternalLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentLiveBroadcastLoadingBinding
import com.syrino.android.databinding.ComponentPlanLinkAttachmentBinding
import com.syrino.android.databinding.ComponentPlanLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentPollLinkAttachmentBinding
import com.syrino.android.databinding.ComponentPollPercentageLayoutBinding
import com.syrino.android.databinding.ComponentRewardStatusBinding
import com.syrino.android.databinding.ComponentTagBinding
import com.syrino.android.extensions.ColorPainter
import com.syrino.android.extensions.empty
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.layoutInflater
import com.syrino.android.features.feed.cards.prompt.profile.base.small.complete.SmallCompletePromptView
import com.syrino.android.features.feed.components.PostCardComposite
import com.syrino.android.features.feed.components.TagComponent
import com.syrino.android.features.feed.components.events.EventRSVPComponent
import com.syrino.android.features.feed.components.polls.PollPercentageComponent
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.hashtags.components.HashtagListItemComponent
import com.syrino.android.features.invite.components.AmbassadorSummaryComponent
import com.syrino.android.features.invite.components.ClipboardFieldComponent
import com.syrino.android.features.invite.components.RewardStatusComponent
import com.syrino.android.features.invite.screens.InviteContactsFragment
import com.syrino.android.features.invite.screens.ReferredUserJoinedFragment
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.components.GlobalLiveItemComponent
import com.syrino.android.features.live.components.LiveBroadcastLoadingComponent
import com.syrino.android.features.live.components.LiveBroadcastMediaSetupComposite
import com.syrino.android.features.live.components.PermissionsRequestComposite
import com.syrino.android.features.live.models.people.LiveSelectedAttendeePresence
import com.syrino.android.features.live.views.fragments.InviteSpeakerFragment
import com.syrino.android.features.media.attachments.file.FileAttachmentComponent
import com.syrino.android.features.media.attachments.image.ImageAttachmentComponent
import com.syrino.android.features.media.attachments.link.collection.CollectionLinkAttachmentComponent
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentDefaultComponent
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.populators.ProgressButtonViewPopulator
import com.syrino.android.ui.views.IconView

/**
 * The pair must agree, because caseId picks the cast applied to target. A mismatch only shows up
 * when invoke runs, as a ClassCastException. Any caseId outside 0 to 28, negatives included, lands
 * in the poll-link binding branch.
 */
class ViewBindingSupplier(val target:Any, val caseId:Int): Function0<Any> {
    /**
     * The return type is Any because the branches yield unrelated types, so callers must cast the
     * result to what their caseId produces, for example ComponentTagBinding for case 2.
     */
    override fun invoke() = when(caseId) {
            // Wraps the root of the nested smallBuilderCompleteImageView binding held by the
            // prompt view, and a new populator is made on every call.
            0 -> ProgressButtonViewPopulator((target as SmallCompletePromptView).viewBinding.smallBuilderCompleteImageView.root)
            // In getInflater, caseId 1 casts target to PostCardComposite.
            1 -> getInflater()
            // Binds the generated class to the view tree that already exists under rootView
            // instead of inflating a new one, and view binding's bind throws if a required child
            // id is absent from that tree. Cases 3, 4, 6 to 9, 12 to 14 and 18 onward repeat this
            // pattern.
            2 -> ComponentTagBinding.bind((target as TagComponent).rootView)
            3 -> ComponentEventRsvpBinding.bind((target as EventRSVPComponent).rootView)
            4 -> ComponentPollPercentageLayoutBinding.bind((target as PollPercentageComponent).rootView)
            5 -> {
                // Every post found for the captured asset id is updated with the same data object,
                // and when no post matches nothing changes. The branch's value is the Unit from
                // forEach, not a binding.
                Feed.findPostsWithVideoAsset((target as VideoThumbnailCapturedData).externalAssetId).forEach {
                    it.updateFromRealtime(target)
                }
            }
            6 -> ComponentHashtagListItemBinding.bind((target as HashtagListItemComponent).rootView)
            7 -> ComponentAmbassadorSummaryBinding.bind((target as AmbassadorSummaryComponent).rootView)
            8 -> ComponentClipboardFieldBinding.bind((target as ClipboardFieldComponent).rootView)
            9 -> ComponentRewardStatusBinding.bind((target as RewardStatusComponent).rootView)
            // The fallback is an empty string, and the trailing cast throws ClassCastException if
            // the stored referral_link argument has some other type.
            10 -> (target as InviteContactsFragment).getArgumentSafe("referral_link", String.empty()) as String
            // A fresh default MemberData is built as the fallback on every call, even when a user
            // argument is present.
            11 -> (target as ReferredUserJoinedFragment).getArgumentSafe("user",MemberData()) as MemberData
            12 -> ComponentGlobalLiveGalleryBinding.bind((target as GlobalLiveGalleryComponent).rootView)
            13 -> ComponentGlobalLiveItemBinding.bind((target as GlobalLiveItemComponent).rootView)
            14 -> ComponentLiveBroadcastLoadingBinding.bind((target as LiveBroadcastLoadingComponent).rootView)
            // A new IconView is created with the composite root's context and wrapped, and apply
            // configures the wrapped view before the ViewComponent itself is returned.
            15 -> ViewComponent(
                IconView(
                    (target as LiveBroadcastMediaSetupComposite).rootView.context)).apply {
                        // ifDarkLight picks one of the two colors, and ColorPainter applies it to
                        // the icon before the drawable and a size of 24 are set.
                        ColorPainter.paintColor(wrappedView, ifDarkLight(MNColor.color_5, MNColor.iconSuccessColor))
                        wrappedView.setImageResource(R.drawable.check_breakout_circle_24)
                        wrappedView.setIconSize(24)
                    }
            // Takes getInflater's else branch, so the target here must be a
            // PermissionsRequestComposite.
            16 -> getInflater()
            // remainingInvitesCount is read from getSpace() when invoke runs, so each call
            // reflects the count at that moment.
            17 -> LiveSelectedAttendeePresence((target as InviteSpeakerFragment).getSpace().remainingInvitesCount)
            18 -> ComponentFileAttachmentBinding.bind((target as FileAttachmentComponent).rootView)
            19 -> ComponentImageAttachmentBinding.bind((target as ImageAttachmentComponent).rootView)
            20 -> ComponentCollectionLinkAttachmentBinding.bind((target as CollectionLinkAttachmentComponent).rootView)
            21 -> ComponentEventLinkAttachmentBinding.bind((target as EventLinkAttachmentDefaultComponent).rootView)
            22 -> ComponentEventLinkSmallAttachmentBinding.bind((target as EventLinkAttachmentSmallComponent).rootView)
            23 -> ComponentExternalLinkAttachmentBinding.bind((target as ExternalLinkAttachmentDefaultComponent).rootView)
            24 -> ComponentExternalLinkSmallAttachmentBinding.bind((target as ExternalLinkAttachmentSmallComponent).rootView)
            25 -> ComponentInternalLinkAttachmentBinding.bind((target as InternalLinkAttachmentDefaultComponent).rootView)
            26 -> ComponentInternalLinkSmallAttachmentBinding.bind((target as InternalLinkAttachmentSmallComponent).rootView)
            27 -> ComponentPlanLinkAttachmentBinding.bind((target as PlanLinkAttachmentDefaultComponent).rootView)
            // Cases 18 to 28 differ only in the component type and binding class. The else below
            // catches every id not listed, so an unlisted id whose target is not a
            // PollLinkAttachmentDefaultComponent fails in its cast.
            28 -> ComponentPlanLinkSmallAttachmentBinding.bind((target as PlanLinkAttachmentSmallComponent).rootView)
            else -> ComponentPollLinkAttachmentBinding.bind((target as PollLinkAttachmentDefaultComponent).rootView)
    }

    /**
     * From invoke, only cases 1 and 16 reach this. Because it is public it can be called for any
     * caseId, and every id except 1 expects a PermissionsRequestComposite.
     */
    fun getInflater(): LayoutInflater = when (caseId) {
        1 -> (target as PostCardComposite).rootView.layoutInflater
        else -> (target as PermissionsRequestComposite).rootView.layoutInflater
    }
}
