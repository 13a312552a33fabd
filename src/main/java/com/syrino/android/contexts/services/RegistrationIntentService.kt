package com.syrino.android.contexts.services

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import timber.log.Timber

/** Registers the device's push token with the app's server for the signed-in session. */
object RegistrationIntentService {
    /** Set once the token is registered, so it is not sent again; cleared to register anew. */
    @JvmStatic var skipRegistration = false

    @JvmStatic
    fun refreshSession(token: String) {
        val session = AppSession.token ?: return
        if (skipRegistration) return
        NetworkPresenter.registerDevice(FragmentNavigator.subscriptionHandler, session, token,
            { skipRegistration = true }, { Timber.w(it, "Push token not registered") })
    }
}
