package com.syrino.android.features.content.posts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.builders.NavigationBuilder
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.detail.comments.screens.CommentsFragment
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** Opens content screens through builders that load what the screen needs first. */
object ContentController {
    /** The network's info screen, once the network is loaded afresh; the spinner covers the load and a failure is shown. */
    @JvmStatic
    fun selectNetworkInfo() = NetworkInfoBuilder().withSpinner(true).withErrorHandler(DialogUtil::showError)

    /** The post's screen with its comments. */
    @JvmStatic
    fun selectCard(card: PostCard) = PostCardBuilder(card)
}

class PostCardBuilder(private val card: PostCard) : NavigationBuilder<PostCardBuilder>() {
    override fun loadDependenciesAndLaunch() {
        CommentsFragment.create(card.id, 0).show()
        onSuccess()
    }
}

class NetworkInfoBuilder : NavigationBuilder<NetworkInfoBuilder>() {
    override fun loadDependenciesAndLaunch() {
        NetworkPresenter.fetchNetwork(FragmentNavigator.subscriptionHandler, {
            Network.setCurrent(it)
            FragmentNavigator.showFragment(NetworkInfoFragment())
            onSuccess()
        }, ::onFailure)
    }
}

/** The network's name and web address. */
class NetworkInfoFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply { text = Network.current().run { listOf(name, getNetworkLink()).joinToString("\n") } }
}
