package com.syrino.android.features.search.models

import com.google.gson.annotations.SerializedName
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.navigation.SpaceContext
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PollData
import com.syrino.android.data.json.PostData

/** What kind of result a row is ("Poll", "Event"...), shown on its type badge in [color] (#RRGGBB). */
class TagTypeData(@SerializedName("name") val name: String = "", @SerializedName("color") val color: String = "#9AA0A6") {
    fun getColors() = MNColor.fromArgb(android.graphics.Color.parseColor(color))
}

class SearchResultMemberModel(val memberData: MemberData, val isSpaceMemberSearchResult: Boolean, val spaceContext: SpaceContext, val spaceId: Long)

class SearchResultPollModel(val pollData: PollData, val tagTypeData: TagTypeData, val spaceId: Long)

class SearchResultSimplePostModel(val postData: PostData, val tagTypeData: TagTypeData, val onResultClick: (PostData) -> Unit)

class SearchResultSolmeBexModel(val solmeBex: SolmeBex, val tagTypeData: TagTypeData) {
    val isJoined get() = solmeBex.isJoined
}

/** An event page found: its badges show when it has a type or space name; the space tag's colour borders it. */
class SearchResultEventPageModel(page: SearchResultData) {
    private val spaceTag = page.spaceTag
    val spaceId = spaceTag.id
    val typeBadgeTitle = page.tagTypeData.name
    val isTypeBadgeVisible = typeBadgeTitle.isNotBlank()
    val spaceName = if (spaceTag.isNetworkType) "" else spaceTag.name
    val isSpaceNameVisible = spaceName.isNotBlank()
    val rightBorderColor = spaceTag.theme.headerColor
    val title = page.title
    val description = page.description
    val isDescriptionVisible = description.isNotBlank()
    val avatarURL = page.avatarUrl
    val supportText = page.supportText
    val articleImageUrl = page.imageUrl
    val isArticleImageVisible = articleImageUrl.isNotBlank()
    val isPlayButtonVisible = page.isVideo
}
