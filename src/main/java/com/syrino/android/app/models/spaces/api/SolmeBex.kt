package com.syrino.android.app.models.spaces.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.syrino.android.app.models.spaces.features.EventFeature
import com.syrino.android.data.models.Tag
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import java.io.Serializable

/**
 * A flex space ("SolmeBex"): its features (shown as tabs, in order), header image, posts, course
 * items, live event and the collection it is in; member says whether the current user belongs to
 * it. Spaces read from the server are kept by id.
 */
class SolmeBex(
    id: Long = 0,
    name: String? = null,
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("is_member") private val member: Boolean = false,
    @SerializedName("features") val features: List<Feature> = emptyList(),
    @SerializedName("background_image_url") val backgroundImageUrl: String = "",
    @SerializedName("posts") val posts: List<Tag> = emptyList(),
    @SerializedName("course_items") val courseItems: List<CourseItemCard> = emptyList(),
    @SerializedName("live_event_id") val liveEventId: Long = 0,
    @SerializedName("collection") val collection: Tag? = null,
    @SerializedName("live") val live: LiveSpace? = null,
) : OwnableSpace(), Serializable {
    init { this.id = id; this.name = name }

    @SerializedName("receive_notifications") var receiveNotifications: Boolean = true

    @SerializedName("company_url") var companyUrl = ""

    val hasBackgroundImage: Boolean get() = backgroundImageUrl.isNotEmpty()

    /** The member asked to join and the space has not answered yet. */
    @SerializedName("has_pending_invite_request") var isHasPendingInviteRequest = false

    @SerializedName("is_joined") var isJoined = false

    @SerializedName("light_avatar_url") var lightAvatarUrl = ""

    @SerializedName("override_theme") val overrideTheme = Tag.Theme()

    val eventFeature = EventFeature()

    fun isMember() = member

    class Feature(@SerializedName("name") val name: String = "") : Serializable {
        fun toOwnableSpaceFeature() = name
    }

    companion object {
        private val known = HashMap<Long, SolmeBex>()

        /** The space last read with this id (an empty one, kept, when none was). */
        @JvmStatic fun get(id: Long): SolmeBex = known.getOrPut(id) { SolmeBex(id) }

        @JvmStatic fun from(json: JsonElement): SolmeBex = Gson().fromJson(json, SolmeBex::class.java).also { known[it.id] = it }
    }
}
