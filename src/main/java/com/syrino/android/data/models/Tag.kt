package com.syrino.android.data.models

import com.google.gson.annotations.SerializedName
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.launch
import java.io.Serializable

/** A space (or the whole network) a post is tagged with; an empty tag has no name. */
class Tag(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("is_host_or_moderator") val isHostOrModerator: Boolean = false
) : Serializable {
    fun isNotEmpty() = name.isNotEmpty()

    /** Opens the tagged space's feed. */
    fun openFeed() {
        MBApplication.scope.launch { MBApplication.navigationBus.send(NavigateToSpace(id, "tag")) }
    }

    companion object {
        /** The network-wide tag, for posts in no space. */
        @JvmStatic
        fun create() = Network.current().let { Tag(it.id, it.name.orEmpty()) }
    }
}
