package com.syrino.android.features.feed.models

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.data.models.Tag

/** A quick post or question: its text and the spaces it is tagged with. */
class QuickPostCard : PostCard() {
    @SerializedName("text") var text: String = ""
    @SerializedName("is_question") var isQuestion = false
    @SerializedName("tags") var tags: List<Tag> = emptyList()
}

/** A poll: its question, its kind ("list", "continuous" or "percentage") and its choices. */
class PollCard : PostCard() {
    @SerializedName("title") var postTitle: String = ""
    @SerializedName("poll_type") var pollType: String = "list"
    @SerializedName("choices") var choices: List<ChoiceData> = emptyList()
    @SerializedName("tags") var tags: List<Tag> = emptyList()

    val postId get() = id

    fun isEmpty() = id == 0L
}
