package com.syrino.android.features.flexspaces.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import app.actions2.SwitchingAction
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.component.viewpager.TabLayoutComponent
import com.syrino.android.app.component.viewpager.TabLayoutModel
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.databinding.FeatureTabLayoutBinding
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.managers.AppSession
import com.syrino.android.features.content.posts.moving.fragments.IxmeRelFragment
import com.syrino.android.features.live.LiveSpaces
import com.syrino.android.features.live.components.GlobalLiveItemComponent
import com.syrino.android.features.live.screens.LiveAttendeesFragment
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.containers.HorizontalSplitContainerModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.features.feed.screens.BaseSpaceFeedFragment
import app.dispatch.DispatchLambda
import app.ui.callbacks.CallbackRunnable
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch
import solmebex.callbacks.DeferredFragmentAction
import solmebex.callbacks.SelectFeatureTabAction
import solmebex.callbacks.SolmeBexCreateAction
import solmebex.callbacks.SolmeBexHeaderClickConsumer
import solmebex.callbacks.SolmeBexRefreshCoroutine
import solmebex.callbacks.SpaceLiveUpdateConsumer

/**
 * A flex space's screen: the header (name, actions: invite, create event, more), its live event,
 * a tab per feature (posts, course) and the selected feature's content. A feature can be opened
 * by name ([selectFeature]); new activity in the space reloads it.
 */
class SolmeBexFragment : BaseSpaceFeedFragment() {
    lateinit var solmeBex: SolmeBex
        private set
    override val primarySpaceContext: SolmeBex get() = solmeBex
    lateinit var tabComponent: TabLayoutComponent
    lateinit var contentComponent: RecyclerComponent
    lateinit var liveItem: GlobalLiveItemComponent
    lateinit var backgroundImageView: ImageView
    val collapsingHeader = CollapsingHeader()
    val tabAdapter = TabAdapter()
    private val liveListeners = listOf(SpaceLiveUpdateConsumer(this, 0), SpaceLiveUpdateConsumer(this, 1))
    // Kept with the screen, so that coming back shows the tab that was picked.
    private val tabs by lazy { TabLayoutModel(primarySpaceContext.features.map { it.name }) { tabAdapter.selectTab(it) } }

    /** The header scrolls away with the content; its title has faded out once it is scrolled past. */
    inner class CollapsingHeader {
        var scroll: ScrollView? = null
        fun isTitleFadedOut() = (scroll?.scrollY ?: 0) > titleComponent.rootView.height
    }

    /** Shows the content of the feature tab picked. */
    inner class TabAdapter {
        fun selectTab(index: Int) {
            val feature = primarySpaceContext.features.getOrNull(index)?.toOwnableSpaceFeature()
            contentComponent.model.rows = when (feature) {
                "posts" -> primarySpaceContext.posts.map { it.name }
                "course" -> primarySpaceContext.courseItems.map { it.title }
                else -> emptyList()
            }
            view?.post { DeferredFragmentAction(0, this@SolmeBexFragment, 0).invoke() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        solmeBex = requireArguments().getSerializable("space") as SolmeBex
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        titleComponent = TitleComponent(context, TitleModel(primarySpaceContext.name.orEmpty(), null, null))
        titleComponent.rootView.setOnClickListener { SolmeBexHeaderClickConsumer(this, 2).accept(it) }
        fun action(text: Int, kind: Int) = Button(context).apply { setText(text); setOnClickListener { SolmeBexHeaderClickConsumer(this@SolmeBexFragment, kind).accept(it) } }
        val actions = HorizontalSplitContainerComponent(HorizontalSplitContainerModel(action(R.string.invite, 4), action(R.string.create_event, 3), action(R.string.more, 1)))
        fun create(text: Int, kind: Int) = Button(context).apply { setText(text); setOnClickListener { SolmeBexCreateAction(this@SolmeBexFragment, kind).run() } }
        val creates = HorizontalSplitContainerComponent(HorizontalSplitContainerModel(create(R.string.create_post, 0), create(R.string.write_article, 1), create(R.string.poll, 2)))
        liveItem = GlobalLiveItemComponent(GlobalLiveItemComponent.LiveItemModel())
        liveItem.rootView.setOnClickListener { LiveAttendeesFragment.show(primarySpaceContext.liveEventId) }
        tabComponent = TabLayoutComponent(tabs)
        contentComponent = RecyclerComponent(RecyclerModel(emptyList(), MNConsumer(::openContent)))
        listOf(titleComponent.rootView, actions.rootView, creates.rootView, liveItem.rootView, tabComponent.binding.root, contentComponent.rootView).forEach(column::addView)
        // Joined elsewhere (its chat) marks the space as known, not this screen's copy.
        if (!primarySpaceContext.isJoined && !SolmeBex.get(currentTagId()).isJoined) column.addView(joinButton().rootView, 1)
        primarySpaceContext.collection?.let { collection ->
            column.addView(TextView(context).apply { text = collection.name; setOnClickListener { SolmeBexCollectionFragment.show(collection) } }, 1)
        }
        backgroundImageView = ImageView(context)
        if (primarySpaceContext.hasBackgroundImage) {
            column.addView(backgroundImageView, 0)
            DispatchLambda(this, 20)(null)
        }
        return ScrollView(context).apply { addView(column); collapsingHeader.scroll = this }
    }

    /** Joins the space; once joined the button goes (SwitchingAction 13), a failure is shown. */
    private fun joinButton(): ButtonComponent {
        val model = ButtonModel().apply { buttonText = MNString.fromStringRes(R.string.join) }
        val button = ButtonComponent(model)
        model.onClickHandler = {
            button.showSpinner()
            NetworkPresenter.joinSpace(this, currentTagId(), SwitchingAction(this, model, 13)) { button.hideSpinner(); DialogUtil.showError(it) }
        }
        return button
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (primarySpaceContext.features.isNotEmpty()) tabAdapter.selectTab(tabComponent.model.selectedTabIndex)
        showLive(solmeBex.live)
        // Made again (a rotation), the screen reads the space again: a screen over it told its change to the one before.
        if (savedInstanceState != null) refresh()
    }

    private fun openContent(index: Int) {
        when (primarySpaceContext.features.getOrNull(tabComponent.model.selectedTabIndex)?.toOwnableSpaceFeature()) {
            "posts" -> IxmeRelFragment.show(primarySpaceContext.posts[index].id, MNAction { refresh() })
            "course" -> QuizFragment.create(primarySpaceContext.courseItems[index]).show()
        }
    }

    override fun onStart() {
        super.onStart()
        liveListeners.forEach(LiveSpaces::listen)
        // New activity in this space reloads it.
        AppSession.token?.let { session ->
            NetworkPresenter.fetchIndicators(this, session, { all ->
                all.filter { it.spaceId == currentTagId() && it.hasAnyActivity }.forEach { lifecycleScope.launch { SolmeBexRefreshCoroutine(this@SolmeBexFragment)(it) } }
            }, DialogUtil::showError)
        }
    }

    override fun onStop() {
        liveListeners.forEach(LiveSpaces::stopListening)
        super.onStop()
    }

    fun currentTagId() = primarySpaceContext.id

    /** Shows [feature]'s name in its tab; the selected tab's is bold. */
    fun bindFeatureTab(binding: FeatureTabLayoutBinding, selected: Boolean, feature: Feature) {
        binding.featureTabTitle.text = feature.name
        binding.featureTabTitle.typeface = if (selected) android.graphics.Typeface.DEFAULT_BOLD else android.graphics.Typeface.DEFAULT
    }

    /** The screen's views that others fill. */
    fun binding() = this

    /** Opens the feature named [name] (e.g. "course"), when the space has it. */
    fun selectFeature(name: String) = SelectFeatureTabAction(this, name).invoke()

    /** Reads the space again and shows it as it is now, with its live event. */
    fun refresh() {
        NetworkPresenter.fetchSpace(this, currentTagId(), { json ->
            solmeBex = SolmeBex.from(json)
            titleComponent.model.setTitle(primarySpaceContext.name.orEmpty())
            titleComponent.model.markDirty()
            // The title wobbles to show the space changed.
            titleComponent.rootView.post(CallbackRunnable(this, titleComponent.model.title, 1))
            tabAdapter.selectTab(tabComponent.model.selectedTabIndex)
            showLive(solmeBex.live)
            LiveSpaces.update(listOfNotNull(solmeBex.live))
        }, DialogUtil::showError)
    }

    /** The member now belongs to [space]: it is read again to show it as a member sees it. */
    fun onSpaceJoined(space: SolmeBex) {
        space.isJoined = true
        refresh()
    }

    /** Shows [live], this space's live event, in its row. */
    fun showLive(live: LiveSpace?) {
        liveItem.model.liveSpace = live
        liveItem.updateMemberCount()
    }

    companion object {
        @JvmStatic fun create(space: SolmeBex) = SolmeBexFragment().apply { arguments = Bundle().apply { putSerializable("space", space) } }
    }
}
