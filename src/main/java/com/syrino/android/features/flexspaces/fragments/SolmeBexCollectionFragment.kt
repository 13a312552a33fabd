/*
 * Shows a collection of flex spaces: a title bar, the collection's description and a list of its
 * spaces, all in one scroll view. onCreateView fetches the collection, fills adapter.items with
 * one Row per space and pushes the rows' texts to the recycler's model. A tap on a row navigates
 * to that space. Adapter.updateSpace replaces a changed space's row in place. Every change redraws
 * through RecyclerAdapter.notifyItemRemoved, which rebuilds all the row texts from adapter.items.
 */
package com.syrino.android.features.flexspaces.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.Tag
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch
import solmebex.callbacks.SolmeBexLifecycleCollector

/** A collection of flex spaces: its description, then its spaces; a tap opens one. Kept up to date by the app's events. */
class SolmeBexCollectionFragment : MBFragment() {
    /** A row: the collection's description, or one of its spaces. */
    class Row(private val space: SolmeBex?, val text: String) {
        fun isSolmeBex() = space != null
        /**
         * Throws if the row has no space, so check isSolmeBex first.
         */
        val solmeBex: SolmeBex get() = space!!
    }

    inner class Adapter {
        val fragment = this@SolmeBexCollectionFragment
        val items = mutableListOf<Row>()

        fun updateSpace(space: SolmeBex) {
            val i = items.indexOfFirst { it.isSolmeBex() && it.solmeBex.id == space.id }
            // An id that is not in the list leaves the rows as they were, but the list is still
            // redrawn.
            if (i >= 0) items[i] = Row(space, space.name.orEmpty())
            recyclerAdapter.notifyItemRemoved(-1)
        }
    }

    /** The list's rows are the adapter's items, in order. */
    inner class RecyclerAdapter {
        fun getAdapterIndex(itemIndex: Int) = itemIndex
        /**
         * The position is ignored: every row's text is taken again from adapter.items, and marking
         * the model dirty redraws the list.
         */
        fun notifyItemRemoved(@Suppress("UNUSED_PARAMETER") position: Int) {
            recyclerComponent.model.rows = adapter.items.map { it.text }
            recyclerComponent.model.markDirty()
        }
    }

    @Suppress("DEPRECATION")
    val collection by lazy { requireArguments().getSerializable("collection") as Tag }
    val adapter = Adapter()
    val recyclerAdapter = RecyclerAdapter()
    lateinit var titleComponent: TitleComponent
    lateinit var recyclerComponent: RecyclerComponent
    val emptyStateText: String get() = getString(R.string.collection_empty_template, collection.name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so the collector is cancelled when the fragment is destroyed.
        lifecycleScope.launch(block = SolmeBexLifecycleCollector(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        titleComponent = TitleComponent(requireContext(), TitleModel(collection.name, null, null))
        // The tapped index points into adapter.items; only a row that holds a space navigates,
        // with "collection" as its source.
        recyclerComponent = RecyclerComponent(RecyclerModel(emptyList(), MNConsumer { i -> adapter.items[i].takeIf { it.isSolmeBex() }?.let { NavigateToSpace(it.solmeBex.id, "collection").navigate() } }))
        recyclerComponent.model.emptyStateText = emptyStateText
        // The description stands above the list, so that a collection without spaces still shows its empty state.
        val description = TextView(requireContext())
        // On success the items are cleared first, so a repeated fetch replaces the rows instead of
        // appending to them; a missing description leaves the text as it was.
        NetworkPresenter.fetchCollection(this, collection.id, { json: JsonObject ->
            adapter.items.clear()
            json.get("description")?.asString?.let { description.text = it }
            json.getAsJsonArray("spaces").forEach { SolmeBex.from(it).let { space -> adapter.items += Row(space, space.name.orEmpty()) } }
            recyclerAdapter.notifyItemRemoved(-1)
        }, DialogUtil::showError)
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleComponent.rootView); addView(description); addView(recyclerComponent.rootView)
        }.let { ScrollView(it.context).apply { addView(it) } }
    }

    companion object {
        /**
         * Passes the collection as a Serializable argument, which collection reads back lazily.
         */
        @JvmStatic fun show(collection: Tag) = FragmentNavigator.showFragment(SolmeBexCollectionFragment().apply { arguments = Bundle().apply { putSerializable("collection", collection) } })
    }
}
