/*
 * Dispatches the results of asynchronous steps in a deep link flow: each instance holds a link
 * context and an integer stage, and acceptThrows casts the incoming value to the type that stage
 * expects. Success stages open a screen or advance the router, then report success on the link.
 * Error stages forward a CommandError through signalError, often logging it first. Stage 0 handles
 * session activation, and when it fails it creates new instances for stages 1 and 2, so the
 * results of a network switch or of onboarding come back through the same dispatch. The router's
 * deferred link is shared state that these stages advance, replay or clear.
 */
package app.deeplink

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter as DeepLinkManager
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.models.MemberList
import com.syrino.android.data.models.Tag
import com.syrino.android.features.chat.fragments.LegacyPairConversationDetailFragment
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.payments.screens.ProductListPopup
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.features.webui.WebUiNavigator
import java.io.Serializable
import errorhandlers.LoggingErrorHandler
import timber.log.Timber

/**
 * An instance is Serializable and carries both the link and the stage; a stage value with no
 * branch of its own reaches the else branch.
 */
class DeepLinkCallback(val link: DeepLinkContext, val stage: Int) : MNConsumer<Any?>, Serializable {

    /**
     * Every branch casts o without checking it first, so a null or wrongly typed value for the
     * stage throws from the cast instead of being reported through the link.
     */
    @Throws(IllegalAccessException::class)
    override fun acceptThrows(o: Any?) {
        // Each stage value selects a separate callback of the deep link flow
        when (stage) {
            1 -> {
                // The switch must have returned true and a deferred link must still be pending; if
                // o is false, the pending check is skipped and the else branch reports the error
                // and drops the deferred link.
                if (o as Boolean && DeepLinkManager.hasDeferredLink) {
                    DeepLinkManager.advanceStage(1)

                    // The deferred link is replayed only while external onboarding is inactive,
                    // but the stage advance above happens either way.
                    if (!ExternalOnboarding.isActive) {
                        DeepLinkManager.handleDeferredLink(LoggingErrorHandler(10), false, false)
                    }
                }
                else {
                    Timber.w("Could not switch to the target network. Giving up.")
                    link.signalError()
                    DeepLinkManager.clearDeferredLink()
                }
            }
            2 -> {
                // This is the result of the setIntermediateNetwork call made from stage 0.
                val result = o as AppSessionResult
                if (result.isSuccess) {
                    // Invite details from the link fill in the shared onboarding credentials;
                    // without invite data, every field is reset to empty or false, so values from
                    // an earlier invite are not kept.
                    ExternalOnboarding.userCredentials.apply {
                        if (!link.inviteData.isEmpty) {
                            firstName = link.inviteData.recipientFirstName
                            lastName = link.inviteData.recipientLastName
                            email = link.inviteData.recipientEmail
                            inviteToken = link.inviteData.token
                            invitedUserRole = link.inviteData.role
                            skipNetworkPayment = link.inviteData.skipNetworkPayment
                        }
                        else {
                            firstName = ""
                            lastName = ""
                            email = ""
                            inviteToken = ""
                            invitedUserRole = ""
                            skipNetworkPayment = false
                        }
                    }
                    ExternalOnboarding.navigator.beginNetworkSignUp()

                    // A link that needs no user session runs its handler at once and the deferred
                    // link is cleared; otherwise only success is signalled and the deferred link
                    // stays pending.
                    if (!link.requiresUserSession()) {
                        link.invokeHandler()
                        DeepLinkManager.clearDeferredLink()
                    }
                    else {
                        link.signalSuccess()
                    }
                }
                else {
                    Timber.d("Failed to fetch network. Cancelling deep link...")
                    // The session's own error is passed on, and the deferred link is then dropped
                    // so it is not replayed.
                    link.signalError(result.originalError)

                    DeepLinkManager.clearDeferredLink()
                }
            }
            3 -> {
                // Stages 3, 6, 8, 12, 15, 19, 24, 26 and 28 only forward the CommandError, without
                // logging.
                link.signalError(o as CommandError)
            }
            4 -> {
                val user = o as MemberData
                Timber.d("Launching Member Profile %s", user.id)
                // Only the member id reaches the profile screen; success is signalled after
                // showFragment returns.
                FragmentNavigator.showFragment(ProfileFragment.createForUser(user.id, 9))
                link.signalSuccess()
            }
            5 -> {
                val error = o as CommandError
                Timber.e("Failed to fetch member: %s", error.message)
                link.signalError(error)
            }
            6 -> {
                link.signalError(o as CommandError)
            }
            7 -> {
                val error = o as CommandError
                Timber.e("Could not open post for children: %s", error.message)
                link.signalError(error)
            }
            8 -> {
                link.signalError(o as CommandError)
            }
            9 -> {
                val error = o as CommandError
                Timber.e("Failed to launch about UI for space: %s", error.message)
                link.signalError(error)
            }
            10 -> {
                val error = o as CommandError
                Timber.e("Could not open post: %s", error.message)
                link.signalError(error)
            }
            11 -> {
                val space = o as OwnableSpace
                // Without permission to create a poll nothing is shown, yet success is still
                // signalled, so the flow ends without an error.
                if (space.canCreate("poll")) {
                    // The draft is set up as a question and tagged with the space before the post
                    // screen opens.
                    DraftQuickPost.create().apply {
                        setupQuestion()
                        addTag(Tag.from(space as Space))
                    }.let {
                        PostFragment.create(it).show()
                    }

                    link.signalSuccess()
                }
                else {
                    link.signalSuccess()
                }
            }
            12 -> {
                link.signalError(o as CommandError)
            }
            13 -> {
                val user = o as MemberData
                // The feature flag of the current network, not the network named by the link,
                // chooses between the two conversation screens.
                if (Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.ANDROID_CHAT_COMPOSE_MIGRATION)) {
                    PairConversationDetailFragment.launchForMember(user)
                }
                else {
                    LegacyPairConversationDetailFragment.launchForMember(user)
                }

                link.signalSuccess()
            }
            14 -> {
                val error = o as CommandError
                Timber.e("Could not fetch member: %s", error.message)
                link.signalError(error)
            }
            15 -> {
                link.signalError(o as CommandError)
            }
            16 -> {
                // Because of type erasure, this cast checks only ListData, not its MemberData
                // elements.
                val result = o as ListData<MemberData>
                FragmentNavigator.showFragment(
                    GeneralMembersListFragment.fromPreFetchedList(MemberList(result.items), ""))

                link.signalSuccess()
            }
            17 -> {
                val error = o as CommandError
                Timber.e("Could not fetch notification members: %s", error.message)
                link.signalError(error)
            }
            18 -> {
                val space = o as OwnableSpace
                // As with polls, a space without event permission opens nothing but still signals
                // success; otherwise the event form opens with the link's web-safe query
                // parameters.
                if (space.canCreate("event")) {
                    val webUi = WebUiNavigator.inSpace(space).createEvent().withQueryParameters(link.webSafeQueryParams)
                    webUi.show()

                    link.signalSuccess()
                }
                else {
                    link.signalSuccess()
                }
            }
            19 -> {
                link.signalError(o as CommandError)
            }
            20 -> {
                val error = o as CommandError
                Timber.e("Could not open post for comment: %s", error.message)
                link.signalError(error)
            }
            21 -> {
                val bundle = o as BundleData
                // The popup receives both the bundle and that bundle's suggestedPlan.
                FragmentNavigator.showFragment(
                    ProductListPopup.forBundle(bundle, bundle.suggestedPlan)
                )

                link.signalSuccess()
            }
            22 -> {
                val error = o as CommandError
                Timber.e("Failed to fetch the bundle: %s", error.message)

                link.signalError(error)
            }
            23 -> {
                val error = o as CommandError
                Timber.e("Could not launch Plan About: %s", error.message)

                link.signalError(error)
            }
            24 -> {
                link.signalError(o as CommandError)
            }
            25 -> {
                val error = o as CommandError
                Timber.w("Could not fetch referral link: %s", error.message)

                link.signalError(error)
            }
            26 -> {
                link.signalError(o as CommandError)
            }
            27 -> {
                val bundle = o as BundleData
                // This stage signals nothing on the link itself; the link is handed on, with 4, to
                // a ConversationDeepLinkConsumer that receives the plan about result.
                ExternalOnboarding.navigator.launchPlanAbout(ConversationDeepLinkConsumer(link, 4), bundle)
            }
            28 -> {
                link.signalError(o as CommandError)
            }
            0 -> {
                // This is the result of activating a session for the link, the entry point that
                // can lead to stages 1 and 2.
                val result = o as AppSessionResult

                // The MUAT parameter is removed from the link whether activation succeeded or not.
                if (link.hasMuatParam()) {
                    Timber.d("MUAT processed from Deep Link. Removing.")
                    link.clearMuat()
                }

                // The checks run in order: activation success, then the target network already
                // being current, then the target network being saved, and otherwise onboarding.
                if (result.isSuccess) {
                    Timber.d("Successfully activated session. Performing Network Load...")

                    // On success, the router moves to stage 4 and success is signalled before
                    // onboarding completion begins.
                    DeepLinkManager.advanceStage(4)
                    link.signalSuccess()
                    ExternalOnboarding.navigator.beginCompletion()
                }
                else if (Network.isCurrent(link.networkId)) {
                    Timber.d(
                        "Could not activate session, but target network is the current Network. Continuing...")

                    // This repeats the success path of stage 1, advancing to 1 and replaying the
                    // deferred link unless external onboarding is active.
                    DeepLinkManager.advanceStage(1)
                    if (!ExternalOnboarding.isActive) {
                        DeepLinkManager.handleDeferredLink(LoggingErrorHandler(9), false, false)
                    }
                }
                else if (AppConfig.hasSavedNetwork(link.networkId)) {
                    Timber.d("Could not activate session, but target network is available. Switching...")

                    // The Boolean switch result returns to this class as stage 1.
                    App.switchToNetwork(MBApplication.mainActivity, link.networkId,
                                                                 DeepLinkCallback(link, 1))
                }
                else {
                    Timber.d("Could not activate session. Starting Onboarding...")
                    // With no saved network, an intermediate network is set and its
                    // AppSessionResult returns here as stage 2, which fills in the invite
                    // credentials and starts sign-up.
                    AppSession.setIntermediateNetwork(MBApplication.mainActivity, link.networkId,
                                                                               DeepLinkCallback(link, 2))
                }
            }
            else -> {
                // Any stage outside 0 to 28 is treated as a failure and expects a CommandError.
                link.signalError(o as CommandError)
            }
        }
    }
}
