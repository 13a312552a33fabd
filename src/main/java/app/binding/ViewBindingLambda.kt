/*
 * Turns one object-plus-integer pair into a no-argument function whose single invoke call
 * dispatches on the integer. Most kinds cast the target to a specific component and wrap its
 * rootView in a generated ViewBinding. A few kinds instead run an action on a fragment or model,
 * build a badge view component, or create a quiz results adapter. The private extension helpers at
 * the bottom serve kinds whose binding comes from a named method rather than an inline bind call.
 * Nothing is stored besides target and kind, so every invoke repeats the work and returns a new
 * result.
 */
package app.binding

import com.syrino.android.app.managers.AppConfig
import com.syrino.android.databinding.ComponentAvatarDetailBinding
import com.syrino.android.databinding.ComponentBundleCardBinding
import com.syrino.android.databinding.ComponentCancelProgressBinding
import com.syrino.android.databinding.ComponentExternalOnboardingFooterBinding
import com.syrino.android.databinding.ComponentExternalOnboardingHeaderBinding
import com.syrino.android.databinding.ComponentInternalOnboardingFooterBinding
import com.syrino.android.databinding.ComponentInternalOnboardingHeaderBinding
import com.syrino.android.databinding.ComponentLinkEditBinding
import com.syrino.android.databinding.ComponentMembershipStatusAtAGlanceBinding
import com.syrino.android.databinding.ComponentMembershipStatusStepBinding
import com.syrino.android.databinding.ComponentNetworkListItemBinding
import com.syrino.android.databinding.ComponentPollLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentProgressBarBinding
import com.syrino.android.databinding.ComponentQuizAnswerBinding
import com.syrino.android.databinding.ComponentSearchNetworkResultBinding
import com.syrino.android.databinding.ComponentSignedInAsBinding
import com.syrino.android.databinding.ComponentSocialSigninButtonBinding
import com.syrino.android.databinding.ComponentSpaceLinkAttachmentBinding
import com.syrino.android.databinding.ComponentSpaceLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentVideoAttachmentBinding
import com.syrino.android.databinding.SplashFragmentBinding
import com.syrino.android.databinding.SplashFragmentBrandedBinding
import com.syrino.android.databinding.SplashFragmentBrandedMightyBinding
import com.syrino.android.databinding.SplashFragmentMightyBinding
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.video.VideoAttachmentComponent
import com.syrino.android.features.media.progress.ProgressBarComponent
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingHeaderComponent
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsComponent
import com.syrino.android.features.onboarding.external.component.ExternalSocialSignInButtonComponent
import com.syrino.android.features.onboarding.external.screens.SplashChooserTransitionFragment
import com.syrino.android.features.onboarding.external.screens.forgotpassword.ExternalAlertPasswordSentFragmentModel
import com.syrino.android.features.onboarding.external.screens.searchnetwork.ExternalSearchNetworkResultComponent
import com.syrino.android.features.onboarding.external.screens.selectnetwork.ExternalAddANetworkComponent
import com.syrino.android.features.onboarding.external.screens.selectnetwork.ExternalNetworkListItemComponent
import com.syrino.android.features.onboarding.external.screens.start.splash.components.ExternalSplashBrandedMightyComponent
import com.syrino.android.features.onboarding.external.screens.start.splash.components.ExternalSplashBrandedProComponent
import com.syrino.android.features.onboarding.external.screens.start.splash.components.ExternalSplashMightyComponent
import com.syrino.android.features.onboarding.external.screens.start.splash.components.ExternalSplashProComponent
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepComponent
import com.syrino.android.features.onboarding.internal.component.CancelProgressComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderComponent
import com.syrino.android.features.onboarding.internal.component.MembershipStatusAtAGlanceComponent
import com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components.InternalMembershipStatusStepComponent
import com.syrino.android.features.payments.components.BundleCardComponent
import com.syrino.android.features.peopleexplorer.components.AvatarDetailComponent
import com.syrino.android.features.peopleexplorer.components.PeopleExplorerComposite
import com.syrino.android.features.profile.components.LinkEditComponent
import com.syrino.android.features.quiz.components.QuizAnswerComponent
import com.syrino.android.features.quiz.components.QuizResultsComposite
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.views.BadgeView

/**
 * Shared lambda that binds a component's root view (or runs an action) depending on [kind].
 */
class ViewBindingLambda(val target: Any, val kind: Int) : () -> Any {
    /**
     * The result is typed Any because the branches return unrelated things: a binding, a
     * ViewComponent, an adapter, or Unit from the action kinds 9 and 10. Each branch casts target
     * with as, so a target whose type does not match its kind throws ClassCastException when
     * invoke runs, not when the object is constructed. Any kind outside 0 through 28, negative
     * values included, falls to the else branch and is treated as a QuizResultsComposite. For
     * example, kind 29 and kind -1 both end up calling createQuizResultsComponentAdapter.
     */
    override fun invoke(): Any = when (kind) {
        // Kinds 0 to 8, 11, 14 to 17, 19 to 22, 24, 25, 27 and 28 share one pattern: cast the
        // target, read its rootView, and pass it to the matching generated binding's bind, which
        // looks up that layout's child views inside the given root.
        0 -> ComponentPollLinkSmallAttachmentBinding.bind((target as PollLinkAttachmentSmallComponent).rootView)
        1 -> ComponentSpaceLinkAttachmentBinding.bind((target as SpaceLinkAttachmentDefaultComponent).rootView)
        2 -> ComponentSpaceLinkSmallAttachmentBinding.bind((target as SpaceLinkAttachmentSmallComponent).rootView)
        3 -> ComponentVideoAttachmentBinding.bind((target as VideoAttachmentComponent).rootView)
        4 -> ComponentProgressBarBinding.bind((target as ProgressBarComponent).rootView)
        5 -> ComponentExternalOnboardingFooterBinding.bind((target as ExternalOnboardingFooterComponent).rootView)
        6 -> ComponentExternalOnboardingHeaderBinding.bind((target as ExternalOnboardingHeaderComponent).rootView)
        7 -> ComponentSignedInAsBinding.bind((target as ExternalSignedInAsComponent).rootView)
        8 -> ComponentSocialSigninButtonBinding.bind((target as ExternalSocialSignInButtonComponent).rootView)
        // Kinds 9 and 10 exist only for their side effects and return Unit, so the value invoke
        // hands back for them carries nothing.
        9 -> (target as SplashChooserTransitionFragment).runAction()
        10 -> (target as ExternalAlertPasswordSentFragmentModel).runAction()
        11 -> ComponentSearchNetworkResultBinding.bind((target as ExternalSearchNetworkResultComponent).rootView)
        // Kinds 12 and 13 wrap two different component types in the same network list item
        // binding, so both roots are expected to contain that layout's views.
        12 -> (target as ExternalAddANetworkComponent).bindNetworkListItem()
        13 -> (target as ExternalNetworkListItemComponent).bindNetworkListItem()
        14 -> SplashFragmentBrandedMightyBinding.bind((target as ExternalSplashBrandedMightyComponent).rootView)
        15 -> SplashFragmentBrandedBinding.bind((target as ExternalSplashBrandedProComponent).rootView)
        16 -> SplashFragmentMightyBinding.bind((target as ExternalSplashMightyComponent).rootView)
        17 -> SplashFragmentBinding.bind((target as ExternalSplashProComponent).rootView)
        // Kinds 18 and 23 likewise share the membership status step binding between the external
        // and internal step components.
        18 -> (target as ExternalMembershipStatusStepComponent).bindMembershipStatusStep()
        19 -> ComponentCancelProgressBinding.bind((target as CancelProgressComponent).rootView)
        20 -> ComponentInternalOnboardingFooterBinding.bind((target as InternalOnboardingFooterComponent).rootView)
        21 -> ComponentInternalOnboardingHeaderBinding.bind((target as InternalOnboardingHeaderComponent).rootView)
        22 -> ComponentMembershipStatusAtAGlanceBinding.bind((target as MembershipStatusAtAGlanceComponent).rootView)
        23 -> (target as InternalMembershipStatusStepComponent).bindMembershipStatusStep()
        24 -> ComponentBundleCardBinding.bind((target as BundleCardComponent).rootView)
        25 -> ComponentAvatarDetailBinding.bind((target as AvatarDetailComponent).rootView)
        // Unlike the binding kinds, this branch builds a new BadgeView from the composite root's
        // context and wraps it in a ViewComponent. Each invoke therefore yields a separate view,
        // and nothing here attaches it to a parent.
        26 -> ViewComponent(BadgeView((target as PeopleExplorerComposite).rootView.context))
        27 -> ComponentLinkEditBinding.bind((target as LinkEditComponent).rootView)
        28 -> ComponentQuizAnswerBinding.bind((target as QuizAnswerComponent).rootView)
        else -> (target as QuizResultsComposite).createQuizResultsComponentAdapter()
    }

    /**
     * Runs three steps in a set order: clear the submitting flag, unregister the installation
     * channel through AppConfig, then start sign-in as the last step.
     */
    private fun ExternalAlertPasswordSentFragmentModel.runAction() {
        isSubmitting = false
        AppConfig.unregisterInstallationChannel()
        performSignIn()
    }

    /**
     * Moves the fragment's view model strategy forward one step through goForward and returns
     * nothing.
     */
    private fun SplashChooserTransitionFragment.runAction() {
        viewModel.strategy.goForward()
    }

    /**
     * The two membership status step helpers differ only in receiver type, and each binds its own
     * rootView with the same binding class.
     */
    private fun InternalMembershipStatusStepComponent.bindMembershipStatusStep() = ComponentMembershipStatusStepBinding.bind(rootView)

    private fun ExternalMembershipStatusStepComponent.bindMembershipStatusStep() = ComponentMembershipStatusStepBinding.bind(rootView)

    /**
     * The two network list item helpers likewise differ only in receiver type, which gives kinds
     * 12 and 13 the same binding class.
     */
    private fun ExternalAddANetworkComponent.bindNetworkListItem() = ComponentNetworkListItemBinding.bind(rootView)

    private fun ExternalNetworkListItemComponent.bindNetworkListItem() = ComponentNetworkListItemBinding.bind(rootView)
}
