package com.syrino.android.app.managers

import android.content.Context
import com.google.gson.Gson
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The session with the app's server: its token is kept in the "session" preferences across launches. */
object AppSession {
    private val preferences get() = MBApplication.context.getSharedPreferences("session", Context.MODE_PRIVATE)

    @JvmStatic val token: String? get() = preferences.getString("token", null)

    /** Opens a session for a social account; onDone gets how it went, and User.current() the signed-in user. */
    @JvmStatic
    fun signInWithSocial(handler: SubscriptionHandler, provider: String, socialToken: String, onDone: MNConsumer<in AppSessionResult>) {
        NetworkPresenter.signInWithSocial(handler, provider, socialToken, { answer ->
            preferences.edit().putString("token", answer.get("token").asString).apply()
            User.setCurrent(Gson().fromJson(answer.getAsJsonObject("user"), User::class.java))
            onDone.accept(AppSessionResult(null))
        }, { onDone.accept(AppSessionResult(it)) })
    }

    /** Opens the session that a link's magic user access token stands for; onDone gets how it went. */
    @JvmStatic
    fun activate(handler: SubscriptionHandler, muat: String, onDone: MNConsumer<in AppSessionResult>) {
        NetworkPresenter.fetchMe(handler, muat, {
            preferences.edit().putString("token", muat).apply()
            User.setCurrent(it)
            it.network?.let(Network::setCurrent)
            onDone.accept(AppSessionResult(null))
        }, { onDone.accept(AppSessionResult(it)) })
    }

    /** Loads the network a sign-up is for, to sign up in before any session exists; an other network is an error. */
    @JvmStatic
    fun setIntermediateNetwork(handler: SubscriptionHandler, networkId: Long, onDone: MNConsumer<in AppSessionResult>) {
        NetworkPresenter.fetchNetwork(handler, {
            if (it.id == networkId) Network.setCurrent(it)
            onDone.accept(AppSessionResult(if (it.id == networkId) null else CommandError.deepLinkFailure()))
        }, { onDone.accept(AppSessionResult(it)) })
    }

    @JvmStatic
    fun signOut() {
        preferences.edit().remove("token").apply()
        User.setCurrent(User())
    }

    @JvmField val membershipStatus = MembershipStatus()

    class MembershipStatus {
        /** Reloads the signed-in user from the server, membership included. */
        fun refreshMembershipStatus(handler: SubscriptionHandler, onSuccess: MNAction, onError: MNConsumer<in CommandError>) {
            NetworkPresenter.fetchMe(handler, token, { User.setCurrent(it); onSuccess.run() }, onError)
        }
    }
}
