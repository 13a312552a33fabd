/*
 * Lets a member pick the space a post moves to, then moves it there. Once the view is built, the
 * fragment loads every space into spaces, and filter narrows them to shown, whose names become the
 * recycler's rows, so a tap on row i picks shown[i]. confirm then opens a small dialog with two
 * IxmeRelAction choices. Each choice gets the fragment model, the space, the dialog and onMoved,
 * which shows a toast and leaves the screen.
 */
package com.syrino.android.features.content.posts.moving.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.LinearLayout
import app.ixmerel.IxmeRelAction
import app.ixmerel.IxmeRelComponents
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.Tag
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** The "move post" screen's title, space search and spaces found; [ixmeRel] moves post [postId] to a space, telling its members or not. */
class IxmeRelFragmentModel(val postId: Long, onQuery: MNConsumer<String>, onSpace: MNConsumer<Int>) {
    /**
     * The title is resolved to plain text once, from the application context, when the model is
     * built.
     */
    val titleModel = TitleModel(MNString.fromStringRes(R.string.move_post).get(com.syrino.android.contexts.MBApplication.context), null, null)
    val searchBarModel = SearchBarModel(onQuery)
    val recyclerModel = RecyclerModel(emptyList(), onSpace)

    /**
     * Only the space's id is sent, not the whole Tag; onMoved and the error dialog are handed to
     * the request as its outcome callbacks.
     */
    fun ixmeRel(handler: SubscriptionHandler, space: Tag, notify: Boolean, onMoved: MNAction) =
        NetworkPresenter.movePost(handler, postId, space.id, notify, onMoved, DialogUtil::showError)
}

/** Picks the space a post moves to: the spaces whose name holds what is typed; a tap asks to confirm. */
class IxmeRelFragment : MBFragment() {
    /**
     * Every space fetched; shown is the filtered subset, kept in the same order as the rows the
     * recycler draws.
     */
    private var spaces = emptyList<Tag>()
    private var shown = emptyList<Tag>()
    /**
     * Lazy so requireArguments runs only after the fragment has its arguments. The tap index is
     * looked up in shown at tap time, so it matches the rows set by the latest filter, which
     * updates both together.
     */
    val fragmentModel by lazy { IxmeRelFragmentModel(requireArguments().getLong("post_id"), MNConsumer(::filter), MNConsumer { confirm(shown[it]) }) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Builds the components at indices 2, 1 and 0, in that order, and stacks their root views
        // top to bottom.
        listOf(2, 1, 0).forEach { column.addView((IxmeRelComponents(this, it).invoke() as com.syrino.android.ui.components.todo_base.BaseComponent<*, *>).rootView) }
        // An empty query matches every name, so the first result fills the list with all spaces.
        NetworkPresenter.fetchSpaces(this, { spaces = it; filter("") }, DialogUtil::showError)
        return ScrollView(requireContext()).apply { addView(column) }
    }

    private fun filter(query: String) {
        // Case-insensitive substring match: with spaces Art and Party, the query "art" keeps both,
        // while "pa" keeps only Party.
        shown = spaces.filter { it.name.contains(query, ignoreCase = true) }
        fragmentModel.recyclerModel.rows = shown.map { it.name }
        // The rows are set directly on the model; markDirty is what asks for a redraw.
        fragmentModel.recyclerModel.markDirty()
    }

    private fun confirm(space: Tag) {
        val dialog = SmallDialog()
        // Shared by both choices: a success toast, then a back navigation that closes this screen.
        val onMoved = MNAction { ToastUtil.showSuccess(R.string.post_moved); FragmentNavigator.handleBackPressed() }
        SmallDialogBuilder(dialog).withTitle(MNString.fromStringRes(R.string.move_post_to_template, space.name))
            .addAction(ActionWithTitle(R.string.move_and_notify, IxmeRelAction(fragmentModel, this, space, dialog, onMoved, 0)))
            .addAction(ActionWithTitle(R.string.move_quietly, IxmeRelAction(fragmentModel, this, space, dialog, onMoved, 1)))
            .show()
    }

    /**
     * The post id travels in the arguments under post_id, which fragmentModel reads back.
     */
    companion object {
        /** [onClosed] runs when the screen goes, the post moved or not. */
        @JvmStatic fun show(postId: Long, onClosed: MNAction? = null) = FragmentNavigator.showFragment(IxmeRelFragment().apply { arguments = Bundle().apply { putLong("post_id", postId) } }, onClosed)
    }
}
