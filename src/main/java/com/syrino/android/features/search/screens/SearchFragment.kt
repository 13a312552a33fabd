/*
 * Runs the search screen: a title, the query field, the sort label and a scroll container are
 * stacked vertically, and the container shows one of three section components (start hint, results
 * or hashtag suggestions), each created lazily through SearchComponentFactory and swapped in by
 * show. A search sends the query, the sort's param and an optional space id through
 * NetworkPresenter, stores the returned list in results, and shows the results section. Typing a
 * lone # shows the hashtag section and loads the first page of HighlightedHashtags; later pages
 * come from its More button. The model's onSortChanged is rewired on every view build, so a new
 * sort relabels the badge and searches again.
 */
package com.syrino.android.features.search.screens

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.doAfterTextChanged
import app.compose.lazy.DispatchLambda
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.search.models.SearchResultSegmentModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.handlers.BackNavigationConsumer
import app.search.actions.SearchComponentFactory
import app.search.actions.SearchSortSelectAction
import app.search.actions.SortOptionsDialogAction
import app.searchnav.NavigateToSpaceAction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.search.HighlightedHashtags
import com.syrino.android.features.detail.comments.screens.CommentsFragment
import com.syrino.android.app.navigation.SpaceContext
import com.syrino.android.features.search.components.SearchResultArticleComponent
import com.syrino.android.features.search.components.SearchResultArticleModel
import com.syrino.android.features.search.components.SearchResultEventPageComponent
import com.syrino.android.features.search.components.SearchResultMemberComponent
import com.syrino.android.features.search.components.SearchResultPollComponent
import com.syrino.android.features.search.components.SearchResultSimplePostComponent
import com.syrino.android.features.search.components.SearchResultSolmeBexComponent
import com.syrino.android.features.search.components.SearchResultSpacePageComponent
import com.syrino.android.features.search.components.SearchResultSpacePageModel
import com.syrino.android.features.search.components.SearchSectionComponent
import com.syrino.android.features.search.models.SearchResultData
import com.syrino.android.features.search.models.SearchResultEventPageModel
import com.syrino.android.features.search.models.SearchResultMemberModel
import com.syrino.android.features.search.models.SearchResultPollModel
import com.syrino.android.features.search.models.SearchResultSimplePostModel
import com.syrino.android.features.search.models.SearchResultSolmeBexModel
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.features.search.viewmodel.SearchFragmentModel.SearchSort
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.utils.DialogUtil
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * Search: a query field (a leading # suggests the network's hashtags, page by page), the sort
 * badge that opens the sort options, and the results, each row by its kind (member, poll, post, event page,
 * space, space page, segment); a space page result opens its space, a segment result its members.
 */
class SearchFragment : Fragment() {
    /**
     * Lives with the fragment rather than the view, so the query and sort survive a rebuild of the
     * view; only its onSortChanged callback is replaced per build.
     */
    val searchModel = SearchFragmentModel()
    private val hashtags = HighlightedHashtags()
    /**
     * Null until the first search succeeds. Null versus non-null decides both which section
     * onCreateView shows and whether an argument query is searched.
     */
    private var results: List<SearchResultData>? = null
    private lateinit var container: FrameLayout
    /**
     * The three sections are created on first use and then reused across view builds, which is why
     * show must detach a section's root from any earlier container.
     */
    private val startComponent by lazy(SearchComponentFactory(this, 0))
    private val resultsComponent by lazy(SearchComponentFactory(this, 1))
    private val hashtagComponent by lazy(SearchComponentFactory(this, 2))
    /**
     * Kept so a tapped hashtag can write its query back into the field.
     */
    private var queryField: EditText? = null
    /**
     * mapOf keeps insertion order, so this order fixes the order of the dialog's options: top,
     * newest, oldest, with indexes 0, 1 and 2 given to their select actions.
     */
    private val sortTitles = mapOf(SearchSort.RELEVANCE_DESC to R.string.top_sort,
        SearchSort.DATE_CREATED_DESC to R.string.newest_sort, SearchSort.DATE_CREATED_ASC to R.string.oldest_sort)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = TitleComponent(context, TitleModel(getString(R.string.search), IconGutterModel(android.R.drawable.ic_menu_revert), BackNavigationConsumer(null, 1)))
        val query = EditText(context).apply {
            setHint(R.string.search)
            // Coming back builds the view again: the field keeps the query, and the results stay.
            setText(searchModel.query)
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setSingleLine()
            // The query reaches the model only when the keyboard's search action fires, not on
            // each keystroke; returning true consumes the action.
            setOnEditorActionListener { _, _, _ -> searchModel.query = text.toString(); search(); true }
            // Only a field holding exactly "#" triggers suggestions; "#a" or "a#" does not.
            doAfterTextChanged { if (it.toString() == "#") showHashtags() }
        }.also { queryField = it }
        val sort = TextView(context).apply {
            setText(sortTitles.getValue(searchModel.currentSearchSortType))
            setOnClickListener {
                // Each map entry is destructured into its sort and its title resource, and its
                // position becomes the index of its select action.
                val actions = ArrayList(sortTitles.entries.mapIndexed { i, (sort, title) ->
                    ActionWithTitle(MNString.fromStringRes(title), SearchSortSelectAction(searchModel, sort, i)) })
                SortOptionsDialogAction(actions, this@SearchFragment, searchModel,
                    SearchSort.RELEVANCE_DESC, SearchSort.DATE_CREATED_DESC, SearchSort.DATE_CREATED_ASC).accept(BadgeModel(MNString.EMPTY))
            }
        }
        // The argument query runs only while results is null, so after a return the earlier
        // results are kept instead of searching again.
        arguments?.getString("query")?.takeIf { results == null }?.let { searchModel.query = it; query.setText(it); search() }
        // Replaced on every build so that the callback updates this view's sort label and not one
        // from a destroyed view.
        searchModel.onSortChanged = { sort.setText(sortTitles.getValue(searchModel.currentSearchSortType)); search() }
        container = ScrollView(context)
        // The container is new on each build; show moves the chosen section's root into it.
        show(if (results != null) resultsComponent else startComponent)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // Clickable so that touches on the page are taken by it rather than passing to views
            // beneath.
            isClickable = true
            listOf(title.rootView, query, sort, container).forEach(::addView)
        }
    }

    fun createStartSearchComponent(): BaseComponent<*, *> = section { listOf(text(getString(R.string.search_start_hint))) }

    /**
     * Each result becomes one row chosen by its type string. A type whose required payload is null
     * (a member result without a member, say) fails its branch and, if no later branch matches,
     * becomes a plain text row of its title. A null or empty list gives a single no-results row.
     */
    fun createSearchResultsComponent(): BaseComponent<*, *> = section {
        results.orEmpty().map { result ->
            val space = result.spaceTag
            when {
                // The click launches on the view's lifecycle scope, so the coroutine is cancelled
                // if the view is destroyed first.
                result.type == "space_page" -> SearchResultSpacePageComponent(requireContext(), SearchResultSpacePageModel(result)) {
                    viewLifecycleOwner.lifecycleScope.launch { NavigateToSpaceAction(it) }
                }.apply { renderAndPopulate() }.rootView
                // The second argument is false when the space id is 0; the same id is also passed
                // with the space's name as a SpaceContext.
                result.type == "member" && result.member != null -> SearchResultMemberComponent(SearchResultMemberModel(result.member,
                    space.id != 0L, SpaceContext(space.id, space.name), space.id)).createView(layoutInflater, null)
                result.type == "poll" && result.poll != null ->
                    SearchResultPollComponent(SearchResultPollModel(result.poll, result.tagTypeData, space.id)).createView(layoutInflater, null)
                // Tapping a post opens the comments screen for that post's id.
                result.type == "post" && result.post != null -> SearchResultSimplePostComponent(SearchResultSimplePostModel(result.post,
                    result.tagTypeData) { CommentsFragment.create(it.id, 0).show() }).createView(layoutInflater, null)
                result.type == "event_page" -> SearchResultEventPageComponent(SearchResultEventPageModel(result)).createView(layoutInflater, null)
                result.type == "article" -> SearchResultArticleComponent(SearchResultArticleModel(result)).createView(layoutInflater, null)
                // Segment rows are Compose content inside a ComposeView, themed by MNTheme and
                // given the row model from SearchResultSegmentModel.from together with the raw
                // segment.
                result.type == "segment" && result.segment != null -> ComposeView(requireContext()).apply {
                    setContent { MNTheme { DispatchLambda(SearchResultSegmentModel.from(result), result.segment, 20).invoke(currentComposer, 0) } }
                }
                result.type == "space" && result.space != null ->
                    SearchResultSolmeBexComponent(SearchResultSolmeBexModel(result.space, result.tagTypeData)).createView(layoutInflater, null)
                else -> text(result.title)
            }
        }.ifEmpty { listOf(text(getString(R.string.no_results))) }
    }

    fun createHashtagSearchSuggestionsComponent(): BaseComponent<*, *> = section {
        // Each suggestion sets the query to its tag with the # prefix, copies it into the field
        // and searches at once. The More button is appended only while HighlightedHashtags reports
        // another page.
        hashtags.hashtags.map { tag -> text("#$tag").apply { setOnClickListener { searchModel.query = "#$tag"; queryField?.setText(searchModel.query); search() } } } +
            if (hashtags.hasNext) listOf(Button(requireContext()).apply { setText(R.string.more); setOnClickListener { fetchHashtags() } }) else emptyList()
    }

    private fun section(rows: () -> List<View>) = SearchSectionComponent(requireContext(), rows)

    private fun text(value: String) = TextView(requireContext()).apply { text = value }

    /**
     * Renders the component's content first, then clears the container. The final cast requires
     * the component to be a SearchSectionComponent; any other type throws ClassCastException.
     */
    private fun show(component: BaseComponent<*, *>) {
        component.renderAndPopulate()
        container.removeAllViews()
        // The components outlive the screen's view, so after a return one still sits in the old container.
        (component.rootView.parent as? ViewGroup)?.removeView(component.rootView)
        // addView throws if the root still has a parent, which the detach step above prevents.
        container.addView((component as SearchSectionComponent).rootView)
    }

    fun show() = FragmentNavigator.showFragment(this)

    companion object {
        /** Search opened from a space's link, with the link's term already searched. */
        fun create(spaceId: Long, query: String?) = SearchFragment().apply { arguments = Bundle().apply { putLong("space_id", spaceId); putString("query", query) } }
    }

    /**
     * Without a space_id argument, getLong returns 0, which takeIf turns into null, the same as an
     * explicit 0. On success results is replaced and the results section rebuilt. On failure an
     * error dialog appears and the previous results stay.
     */
    private fun search() {
        NetworkPresenter.search(FragmentNavigator.subscriptionHandler, searchModel.query, searchModel.currentSearchSortType.param,
            arguments?.getLong("space_id")?.takeIf { it != 0L }, { results = it; show(resultsComponent) }, { DialogUtil.showError(it) })
    }

    /**
     * Only loads while no page has been fetched (page 0); a later # reuses the tags already
     * loaded.
     */
    private fun showHashtags() {
        show(hashtagComponent)
        if (hashtags.page == 0) fetchHashtags()
    }

    /**
     * Runs in the view's lifecycle scope. The coroutine's continuation is handed to fetchNext
     * together with a success consumer, which re-renders the hashtag section, and a failure
     * consumer, which casts the error to CommandError and shows it.
     */
    private fun fetchHashtags() {
        viewLifecycleOwner.lifecycleScope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { hashtags.fetchNext(MNConsumer { show(hashtagComponent) }, MNConsumer { DialogUtil.showError(it as CommandError) }, it) }
        }
    }
}
