package com.syrino.android.features.search.models

import com.google.gson.annotations.SerializedName

/** One search result: a post, member or space page ("space_page"), which names its space's tag. */
class SearchResultData(
    @SerializedName("type") val type: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("space_tag") val spaceTag: SpaceTag = SpaceTag(),
    @SerializedName("tag_type") val tagTypeData: TagTypeData = TagTypeData(),
) {
    /** What kind of result it is, as its badge names it. */
    class TagTypeData(@SerializedName("name") val name: String = "")

    class SpaceTag(@SerializedName("id") val id: Long = 0)
}
