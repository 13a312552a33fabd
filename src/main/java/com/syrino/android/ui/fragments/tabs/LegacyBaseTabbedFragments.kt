/*
 * Builds two bases for tabbed screens out of plain views. The parent stacks a title, a TabLayout
 * and a frame that takes the height left over. Subclasses add tabs with addChild, and picking a
 * tab swaps the matching child fragment into that frame. The child base puts a header, its rows
 * and a More button in a ScrollView; reload resets pagination, clears the rows and fetches the
 * first page, and each later page is appended. onCreateView creates the lateinit views, so it must
 * run before any member that touches them.
 */
package com.syrino.android.ui.fragments.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.MBFragment

/**
 * A screen of tabs, each showing a child screen: once [onSetupParent] has loaded what it needs (it
 * may show the loading dialog, closed then), the title and tabs are filled by [onPopulateParent].
 */
abstract class LegacyBaseTabbedParentFragment : MBFragment() {
    /**
     * setTitle and setTitleLeftBackOrDismiss change this model, then mark it dirty for the
     * TitleComponent built from it.
     */
    private val title = TitleModel()
    /**
     * addChild appends here and adds a tab in the same call, so entry i is the fragment for tab i,
     * which the selection listener relies on.
     */
    private val children = mutableListOf<Fragment>()
    private lateinit var tabs: TabLayout

    abstract fun onSetupParent(onComplete: MNAction)
    abstract fun onPopulateParent()
    /** TabLayout's mode: 0 scrollable, 1 fixed. */
    abstract fun getTabMode(): Int

    fun show() = FragmentNavigator.showFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        tabs = TabLayout(requireContext())
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // A clickable root takes the touches that land on it, so they don't fall through to a
            // screen beneath.
            isClickable = true
            setBackgroundColor(android.graphics.Color.WHITE)
            addView(TitleComponent(context, title).rootView)
            addView(tabs)
            // A height of 0 with weight 1 makes the content frame fill whatever height the title
            // and tabs leave.
            addView(FrameLayout(context).apply { id = R.id.tab_content }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabs.tabMode = getTabMode()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                childFragmentManager.beginTransaction().replace(R.id.tab_content, children[tab.position]).commit()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The loading dialog closes in any case, but tabs are filled only while the view is still
        // attached, so a late completion doesn't build on a screen that has gone.
        onSetupParent { LoadingDialog.close(); if (view.isAttachedToWindow) onPopulateParent() }
    }

    fun addChild(title: String, child: Fragment) {
        children += child
        // The tab is added unselected, so no child is shown until a tap or switchToChild selects
        // one.
        tabs.addTab(tabs.newTab().setText(title), false)
    }

    /**
     * An index with no tab gives null and selects nothing.
     */
    fun switchToChild(index: Int) = tabs.getTabAt(index)?.select()

    fun setTitle(text: String?) { title.title = text.orEmpty(); title.markDirty() }

    fun setTitleLeftBackOrDismiss() { title.setPrimaryLeftAsBackOrDismiss(this); title.markDirty() }
}

/**
 * A tab's list, loaded a page at a time by [fetch] ("More" loads the next while [canFetchMore]),
 * showing [emptyContainer] when there is nothing; its header refreshes it.
 */
abstract class LegacyBaseTabbedChildListFragment<T> : MBFragment() {
    private lateinit var header: FrameLayout
    private lateinit var list: LinearLayout
    private lateinit var more: Button
    /**
     * Set by the first successful page. onResume reloads only after that, so the resume right
     * after creation doesn't start a second fetch.
     */
    private var loaded = false
    /**
     * Each row is paired with its data so repopulateListItems can refill it; cleared together with
     * the list.
     */
    private val rows = mutableListOf<Pair<BaseComponent<*, *>, T>>()

    abstract fun createListItem(): BaseComponent<*, *>
    abstract val emptyContainer: ContainerComponent
    abstract fun populateListItem(component: BaseComponent<*, *>, data: T)
    abstract fun fetch(onSuccess: MNConsumer<List<T>>, onError: MNConsumer<CommandError>)
    abstract fun needsRefresh(): Boolean
    abstract fun canFetchMore(): Boolean
    abstract fun resetPagination()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        header = FrameLayout(requireContext())
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // More appends the next page without resetting pagination.
        more = Button(requireContext()).apply { setText(R.string.more); setOnClickListener { fetchMore() } }
        return ScrollView(requireContext()).apply {
            addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(header); addView(list); addView(more) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onSetupComponents()
        reload()
    }

    override fun onResume() {
        super.onResume()
        if (loaded && needsRefresh()) reload()
    }

    /** Adds the header, whose button loads the list again. */
    open fun onSetupComponents() {
        header.addView(Button(requireContext()).apply { setText(R.string.refresh); setOnClickListener { reload() } })
    }

    fun clearHeaderComponent() = header.removeAllViews()

    /** Fills every row shown again from its data, e.g. after a change that more than one row shows. */
    fun repopulateListItems() = rows.forEach { (component, data) -> populateListItem(component, data) }

    private fun reload() {
        resetPagination()
        // Pagination is reset first so the fetch starts again at page one. The rows and any empty
        // view are removed so they don't stay above the new ones.
        list.removeAllViews()
        rows.clear()
        fetchMore()
    }

    /**
     * Rows are appended in page order. A first page of three items gives three rows. An empty
     * first page leaves no children, so the empty view is shown; a later empty page adds nothing.
     * On an error a toast shows, and the rows and loaded stay as they were.
     */
    private fun fetchMore() = fetch({ page ->
        loaded = true
        page.forEach { data -> createListItem().also { populateListItem(it, data); list.addView(it.rootView); rows += it to data } }
        if (list.childCount == 0) list.addView(emptyContainer.rootView)
        // Checked after every page, so More goes away once canFetchMore turns false.
        more.visibility = if (canFetchMore()) View.VISIBLE else View.GONE
    }, { ToastUtil.showError(it) })
}
