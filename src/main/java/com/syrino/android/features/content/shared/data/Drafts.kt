package com.syrino.android.features.content.shared.data

import android.content.Context
import com.google.gson.Gson
import com.syrino.android.app.network.Command
import com.syrino.android.contexts.MBApplication
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.data.json.VideoAssetData
import com.syrino.android.data.models.Tag
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.models.QuickPostCard
import java.io.Serializable
import java.util.UUID

/** A post being written, or edited when its card has an id. */
abstract class DraftPost<C : PostCard>(val postCard: C) : Serializable {
    val tagsList = mutableListOf<Tag>()
    var postType = ""
    var isFromVoiceInput = false
    /** The host's answer to notifying all the space's members of the new post. */
    var notifyAll = false
    @Transient var request: Command<*>? = null

    val isEditing get() = postCard.id != 0L
    abstract val isDirty: Boolean
    open val hasUploadedVideoAsset: Boolean get() = false
    val hasOwningSpaceTag get() = tagsList.isNotEmpty()
    val owningSpaceTag get() = tagsList.firstOrNull() ?: Tag()
    val owningSpaceTagWithFallback get() = tagsList.firstOrNull() ?: Tag.create()

    fun addTag(tag: Tag) { tagsList += tag }

    fun cancelRequest() { request?.cancel() }

    /** What the server is sent to create or save the post. */
    abstract fun toPost(): Map<String, Any?>
}

class DraftQuickPost(card: QuickPostCard = QuickPostCard()) : DraftPost<QuickPostCard>(card) {
    var text = card.text
    var isQuestion = card.isQuestion
    var backgroundImage: String? = null
    var hasEdited = false
    /** The video picked for the post and, once uploaded, its stored asset. */
    var videoFile: LocalFileInfo? = null
    var attachedVideoAsset: VideoAssetData? = null
    override val hasUploadedVideoAsset get() = attachedVideoAsset != null
    val hasBackgroundImage get() = backgroundImage != null

    override val isDirty get() = text != postCard.text

    fun clearBackgroundIfNeeded() { backgroundImage = null }

    /** Makes the draft a question (a poll). */
    fun setupQuestion() { isQuestion = true }

    override fun toPost() = mapOf("type" to postType, "text" to text, "is_question" to isQuestion,
        "background_image" to backgroundImage, "space_id" to owningSpaceTag.id, "video_asset_id" to attachedVideoAsset?.id, "notify_all" to notifyAll)

    /** Keeps the unfinished draft, to be resumed by the next composer of its kind. */
    fun saveToSharedPrefs() = preferences().edit().putString(key(isQuestion), Gson().toJson(Saved(text, tagsList))).apply()

    private class Saved(val text: String, val tags: List<Tag>)

    companion object {
        @JvmStatic fun create() = DraftQuickPost()

        /** A new quick post in [space]. */
        @JvmStatic fun createForSpace(space: SolmeBex) = DraftQuickPost().apply { tagsList += Tag(space.id, space.name.orEmpty()) }

        @JvmStatic fun edit(card: QuickPostCard) = DraftQuickPost(card).apply { tagsList += card.tags }

        /** The draft saved for a question (or quick post), if any. */
        @JvmStatic fun recoverFromSharedPrefs(isQuestion: Boolean): DraftQuickPost? =
            preferences().getString(key(isQuestion), null)?.let { Gson().fromJson(it, Saved::class.java) }?.let { saved ->
                DraftQuickPost().also { it.isQuestion = isQuestion; it.text = saved.text; it.tagsList += saved.tags }
            }

        @JvmStatic fun deleteDraftQuickPost(isQuestion: Boolean) = preferences().edit().remove(key(isQuestion)).apply()

        private fun key(isQuestion: Boolean) = "draft_quick_post_$isQuestion"

        private fun preferences() = MBApplication.context.getSharedPreferences("drafts", Context.MODE_PRIVATE)
    }
}

class DraftPoll(card: PollCard = PollCard()) : DraftPost<PollCard>(card) {
    var title = card.postTitle
    var pollType = card.pollType
    val choices = card.choices.map { it.text }.toMutableList().ifEmpty { mutableListOf("", "") }

    override val isDirty get() = title != postCard.postTitle || choices != postCard.choices.map { it.text }

    override fun toPost() = mapOf("type" to postType, "title" to title, "poll_type" to pollType,
        "choices" to choices.filter { it.isNotBlank() }, "space_id" to owningSpaceTag.id, "notify_all" to notifyAll)

    companion object {
        @JvmStatic fun edit(card: PollCard) = DraftPoll(card).apply { tagsList += card.tags }

        /** A new poll of [pollType] in [space]. */
        @JvmStatic fun createForSpace(space: SolmeBex, pollType: String) = DraftPoll().apply { this.pollType = pollType; tagsList += Tag(space.id, space.name.orEmpty()) }
    }
}

/** Drafts being written, by key. */
object DraftRepository {
    private val drafts = mutableMapOf<String, Any>()

    @JvmStatic fun generateKey() = UUID.randomUUID().toString()

    @JvmStatic fun get(key: String): Any? = drafts[key]

    @JvmStatic fun set(key: String, draft: Any) { drafts[key] = draft }
}
