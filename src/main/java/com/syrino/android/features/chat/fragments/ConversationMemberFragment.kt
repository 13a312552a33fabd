/*
 * Lets the member pick up to MAX_MEMBERS people from all members, shown as checkbox rows narrowed
 * by a search bar, with a progress bar while they load. onCreate turns refreshing on, fetches the
 * members into ChatStartMembers and hands the result (or the error) to
 * ConversationMemberResultConsumer cases 0 and 1. Each toggle keeps the row's flag and
 * MemberPresence's list in step and, once the list is full, locks every unpicked row. The start
 * button hands startButton to case 2; cancel runs NavigationAction 11.
 */
package com.syrino.android.features.chat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import app.navigation.NavigationAction
import androidx.compose.material3.TextButton
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import app.actions3.DispatchAction
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.components.recycler.PaginationResult
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.data.models.User
import com.syrino.android.ui.components.AvatarBarComponent
import com.syrino.android.ui.components.AvatarBarModel

/** The member picker that starts a chat: pick up to [MAX_MEMBERS] members, then open the chat with them (a new one if there is none). */
class ConversationMemberFragment : MBFragment() {
    val memberPresence = MemberPresence()
    val chatStartMembers = ChatStartMembers()
    /**
     * recyclerComponent and adapter are the same object as chatStartMembers, so a call on any of
     * the three changes the one shared state.
     */
    val recyclerComponent = chatStartMembers
    val adapter = chatStartMembers
    val startButton = ButtonGutterModel()
    /** Typing narrows the rows to the members whose name holds the text. */
    val searchBarComponent: SearchBarComponent by lazy { SearchBarComponent(SearchBarModel(MNConsumer { DispatchAction(this, searchBarComponent.model, 17).run() })) }
    /**
     * The avatar bar starts with no avatars.
     */
    val avatarBarComponent by lazy { AvatarBarComponent(AvatarBarModel(emptyList(), User.current().id, R.color.white)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply {
            setContent {
                MNTheme {
                    Column {
                        // onCreate sets refreshing to true before the fetch starts, so the bar
                        // shows from the first frame.
                        if (chatStartMembers.refreshing) LinearProgressIndicator()
                        // A view can have only one parent. When the view is made again, the bar's
                        // root is still attached to the old AndroidView, and adding it again would
                        // throw unless it is detached first.
                        AndroidView({ searchBarComponent.binding.root.apply { (parent as? ViewGroup)?.removeView(this) } })
                        LazyColumn(Modifier.weight(1f)) {
                            // Reading version here ties the list to notifyDataSetChanged.
                            // searchTerm is a plain field, so a new term redraws only because
                            // setSearchTerm also bumps version.
                            chatStartMembers.version
                            // An empty term is contained in every name, so all rows show until
                            // something is typed.
                            items(chatStartMembers.rows.filter { it.memberData.fullName.contains(chatStartMembers.searchTerm, ignoreCase = true) }) { row ->
                                Row(Modifier.toggleable(row.selected, row.enabled) { toggle(row) }) {
                                    Checkbox(row.selected, null, enabled = row.enabled)
                                    Text(row.memberData.fullName)
                                }
                            }
                        }
                        Button({ ConversationMemberResultConsumer(this@ConversationMemberFragment, 2).accept(startButton) },
                            enabled = !startButton.isBusy) { Text(stringResource(R.string.chat_start)) }
                        TextButton({ NavigationAction(11).run() }) { Text(stringResource(R.string.cancel)) }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toggle that turns refreshing on comes before the request, so the progress bar covers
        // the whole fetch.
        recyclerComponent.toggleRecyclerRefreshing(true)
        NetworkPresenter.getMembers(this, MNConsumer { members ->
            chatStartMembers.rows.addAll(members.map { ChatStartMembers.Row(it) })
            // The rows are filled first, then case 0 gets an empty PaginationResult.
            ConversationMemberResultConsumer(this, 0).accept(PaginationResult())
        }, ConversationMemberResultConsumer(this, 1))
    }

    private fun toggle(row: ChatStartMembers.Row) {
        row.selected = !row.selected
        // Removing by id, not by instance, drops the member even when the list holds a different
        // MemberData object for the same person.
        if (row.selected) memberPresence.memberList.add(row.memberData) else memberPresence.memberList.removeAll { it.id == row.memberData.id }
        // For example, the tenth pick locks the other rows. Unpicking one brings the count to 9,
        // and every row is enabled again.
        if (memberPresence.isFull) chatStartMembers.disableAllUnselected() else chatStartMembers.rows.forEach { it.enabled = true }
    }

    fun isNewComposeChatEnabled() = Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.ANDROID_CHAT_COMPOSE_MIGRATION)

    /** The members picked, as avatars. */
    class MemberPresence : Iterable<MemberPresence.Avatar> {
        class Avatar(val person: MemberData)

        val memberList = mutableStateListOf<MemberData>()
        // Full from MAX_MEMBERS picks onward. The >= also covers a list that has gone past the
        // limit.
        val isFull: Boolean get() = memberList.size >= MAX_MEMBERS

        // Each call wraps the current members in new Avatar objects, so an iteration sees the list
        // as it was when it began.
        override fun iterator() = memberList.map(::Avatar).iterator()
    }

    /** The picker's rows, whether each is picked or may still be, and whether they are loading. */
    class ChatStartMembers : Iterable<ChatStartMembers.Row> {
        class Row(val memberData: MemberData) {
            var selected by mutableStateOf(false)
            var enabled by mutableStateOf(true)
        }

        val rows = mutableStateListOf<Row>()
        var refreshing by mutableStateOf(false)
        var version by mutableIntStateOf(0)
        var searchTerm = ""
            private set

        override fun iterator() = rows.iterator()
        fun selectMemberAt(i: Int) { rows[i].selected = true }
        /**
         * Picked rows stay enabled, so they can still be unpicked while the list is full.
         */
        fun disableAllUnselected() = rows.forEach { it.enabled = it.selected }
        fun isRecyclerRefreshing() = refreshing
        fun toggleRecyclerRefreshing(on: Boolean) { refreshing = on }
        fun notifyDataSetChanged() { version++ }
        /**
         * The bump in notifyDataSetChanged is what makes the new term take effect on screen.
         */
        fun setSearchTerm(term: String) { searchTerm = term; notifyDataSetChanged() }
    }

    companion object {
        const val MAX_MEMBERS = 10
    }
}
