package com.syrino.android.app.managers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.screens.ErrorFragment
import com.syrino.android.ui.utils.DialogUtil
import retrofit2.HttpException

/**
 * The application manager: runs the boot steps. Each step ends by passing its consumer whether it
 * rerouted the flow, that is took over what is shown next; false lets the caller carry on.
 */
object App {
    /** Loads the network and makes it current; onDone gets whether it is the one asked for. */
    @JvmStatic
    fun switchToNetwork(handler: SubscriptionHandler, networkId: Long, onDone: MNConsumer<in Boolean>) {
        NetworkPresenter.fetchNetwork(handler, { Network.setCurrent(it); onDone.accept(it.id == networkId) }, { onDone.accept(false) })
    }

    /** Loads the network the app belongs to. A failure is shown on the error screen and reroutes. */
    @JvmStatic
    fun continueBoot(handler: SubscriptionHandler?, onDone: MNConsumer<Any>) {
        NetworkPresenter.fetchNetwork(handler ?: FragmentNavigator.subscriptionHandler,
            { Network.setCurrent(it); onDone.accept(false) },
            { FragmentNavigator.showFragment(ErrorFragment.create(it)); onDone.accept(true) })
    }

    /**
     * Boots again (from the error screen): loads the network, then finishes the boot. onDone gets
     * whether that rerouted, or the CommandError loading the network failed with.
     */
    @JvmStatic
    fun reboot(handler: SubscriptionHandler, onDone: MNConsumer<Any?>) {
        NetworkPresenter.fetchNetwork(handler, { Network.setCurrent(it); finishBoot(handler) { rerouted -> onDone.accept(rerouted) } }, onDone::accept)
    }

    /**
     * With a saved session, loads its user and reroutes as signing in does: a member to the main
     * screen once a paid network has validated the membership, anyone else to their membership
     * status; a membership that is not valid lets onboarding carry on. A session the server no
     * longer knows (401) is dropped, any other failure is shown and the session kept. Without one,
     * onboarding carries on.
     */
    @JvmStatic
    fun finishBoot(handler: SubscriptionHandler?, onDone: MNConsumer<Any>) {
        if (AppSession.token == null) { onDone.accept(false); return }
        NetworkPresenter.fetchMe(handler ?: FragmentNavigator.subscriptionHandler, AppSession.token, {
            User.setCurrent(it)
            when {
                !it.isMember -> { ExternalOnboarding.navigator.beginStrategy(ExternalOnboardingStrategy.MEMBERSHIP_STATUS); onDone.accept(true) }
                Network.current().paidMembership -> beginMembershipValidation((handler ?: FragmentNavigator.subscriptionHandler)!!) { valid ->
                    if (valid as Boolean) ExternalOnboarding.navigator.beginStrategy(ExternalOnboardingStrategy.COMPLETION)
                    onDone.accept(valid)
                }
                else -> { ExternalOnboarding.navigator.beginStrategy(ExternalOnboardingStrategy.COMPLETION); onDone.accept(true) }
            }
        }, { if ((it.cause as? HttpException)?.code() == 401) AppSession.signOut() else DialogUtil.showError(it); onDone.accept(false) })
    }

    /** Ends the session on this device, then runs onDone. */
    @JvmStatic
    fun signOut(handler: SubscriptionHandler, onDone: MNAction) {
        AppSession.signOut()
        onDone.run()
    }

    /** Asks the server whether the signed-in member's membership is paid up; onDone gets the Boolean. A failure is shown and counts as not valid. */
    @JvmStatic
    fun beginMembershipValidation(handler: SubscriptionHandler, onDone: MNConsumer<Any?>) {
        NetworkPresenter.validateMembership(handler, AppSession.token,
            { onDone.accept(it.get("valid").asBoolean) },
            { DialogUtil.showError(it); onDone.accept(false) })
    }
}
