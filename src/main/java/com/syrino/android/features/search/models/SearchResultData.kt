package com.syrino.android.features.search.models

import com.google.gson.annotations.SerializedName
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PollData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.Tag

/**
 * One search result, of a [type]: a "member", "poll", "post" or "space" carries what its row shows under that
 * name; an "event_page" carries it here; a space page ("space_page") names its space's tag. A "segment" carries its
 * segment (id, name, customFieldResponseType) and [memberCount]; its support text is its custom field's name and a
 * badge segment's avatar url its badge.
 */
class SearchResultData(
    @SerializedName("type") val type: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("space_tag") val spaceTag: Tag = Tag(),
    @SerializedName("tag_type") val tagTypeData: TagTypeData = TagTypeData(),
    @SerializedName("description") val description: String = "",
    @SerializedName("avatar_url") val avatarUrl: String = "",
    @SerializedName("support_text") val supportText: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("is_video") val isVideo: Boolean = false,
    @SerializedName("member") val member: MemberData? = null,
    @SerializedName("poll") val poll: PollData? = null,
    @SerializedName("post") val post: PostData? = null,
    @SerializedName("space") val space: SolmeBex? = null,
    @SerializedName("segment") val segment: Segment? = null,
    @SerializedName("member_count") val memberCount: Int = 0,
)
