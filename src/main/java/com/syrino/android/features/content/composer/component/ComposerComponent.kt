package com.syrino.android.features.content.composer.component

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.actions3.DispatchAction
import app.kaltura.upload.ChunkedUploadTask
import app.kaltura.upload.KalturaGrantFetcher
import app.kaltura.upload.KalturaStoreUploader
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.Command
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.data.json.KalturaGrantData
import com.syrino.android.data.json.VideoAssetData
import com.syrino.android.data.models.User
import com.syrino.android.extensions.targetFileSize
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.content.polls.components.PollChoiceModel
import com.syrino.android.features.content.shared.data.DraftPoll
import com.syrino.android.features.content.shared.data.DraftPost
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.content.shared.data.DraftRepository
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.presenters.utils.ChainedExecutor
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext
import kotlin.jvm.internal.Ref

/** Whether the composer's toolbar menu is open. */
fun interface ToolbarMenuState { fun run(): Boolean }

/** The composer of the draft stored under [draftRepositoryKey], and the upload of its video. */
class ComposerComponentModel : BaseComponentModel<ComposerComponentModel>() {
    class AnalyticsContext { var screenName = "" }

    var draftRepositoryKey = ""
    /** The stored draft; one that is gone (the process was killed) is stored again empty, as the composer reads it. */
    val draftPost get() = DraftRepository.get(draftRepositoryKey) as? DraftPost<*>
        ?: DraftQuickPost.create().also { DraftRepository.set(draftRepositoryKey, it) }
    var onSetBgImage: (() -> Unit)? = null
    var onRemoveBgImage: (() -> Unit)? = null
    var onTextEdited: (() -> Unit)? = null
    /** Told whether a mention ("@") or hashtag ("#") is being typed. */
    var onToggleMentions: ((Boolean) -> Unit)? = null
    var onToggleHashtags: ((Boolean) -> Unit)? = null
    var onTextSelectionAction: ((Int, String) -> Unit)? = null
    var isShowingToolbarMenu: ToolbarMenuState? = null
        private set
    val analyticsContext = AnalyticsContext()

    fun setShowingToolbarMenu(state: ToolbarMenuState) { isShowingToolbarMenu = state }

    /** The picked video's upload, in percent; the row shows it until the video is stored. */
    var uploadPercent = 0
        private set
    val uploadProgress = MNConsumer<Any?> { uploadPercent = it as Int; markDirty() }
    /** The uploaded video's row is tapped. */
    var onVideoClicked: (() -> Unit)? = null

    /**
     * Uploads the video [file] to Kaltura: the app server's grant, the file cut into chunks of the
     * granted size, each chunk sent, then the upload stored; the stored asset becomes the quick
     * post's video, then [onUploaded] runs. The chunk being sent is the draft's request, cancelled with it.
     */
    fun uploadVideo(handler: SubscriptionHandler, file: LocalFileInfo, onError: MNConsumer<CommandError>, onUploaded: MNAction = MNAction { markDirty() }) {
        val draft = draftPost as? DraftQuickPost ?: return
        val size = file.uri!!.targetFileSize(MBApplication.context.contentResolver)
        val grant = Ref.ObjectRef<Any?>()
        val asset = Ref.ObjectRef<Any?>()
        val groupId = Network.current().id
        val failed = MNConsumer<Any?> {
            draft.videoFile = null
            markDirty()
            onError.accept(it as CommandError)
        }
        draft.videoFile = file
        draft.attachedVideoAsset = null
        uploadProgress.accept(0)
        ChainedExecutor().apply {
            addTask(ChainedExecutor.ChainedTask("Fetching the upload grant", true, KalturaGrantFetcher(handler, groupId, User.current().id, VIDEO_STYLE, grant)))
            addTask(ChainedExecutor.ChainedTask("Cutting the file into chunks", true, MNBiConsumer<MNAction, MNConsumer<CommandError>> { next, _ ->
                (grant.element as KalturaGrantData).planChunks(size)
                next.run()
            }))
            addTask(ChainedExecutor.ChainedTask("Uploading chunks", true,
                ChunkedUploadTask(grant, failed, handler, file, MNConsumer { draft.request = it as Command<*> }, uploadProgress, size)))
            addTask(ChainedExecutor.ChainedTask("Storing the upload", true, KalturaStoreUploader(handler, groupId, grant, VIDEO_STYLE, asset)))
        }.execute(DispatchAction(this, MNAction {
            draft.attachedVideoAsset = asset.element as VideoAssetData
            onUploaded.run()
        }, 19), failed)
    }

    private companion object {
        const val VIDEO_STYLE = "video"
    }
}

/**
 * Edits a quick post's text and background image, or a poll's question and choices, writing into the draft as typed; a
 * quick post's video shows its upload, then plays when tapped.
 */
class ComposerComponent(model: ComposerComponentModel) : BaseComponent<ComposerComponent, ComposerComponentModel>(model) {
    private val container = LinearLayout(componentContext).apply { orientation = LinearLayout.VERTICAL }
    private val addChoice = Button(container.context).apply { setText(R.string.add_choice) }
    private var editor: EditText? = null
    private var preEnhancementText: String? = null
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        addChoice.setOnClickListener { (model.draftPost as DraftPoll).choices += ""; renderAndPopulate() }
        attachRootView(container)
    }

    private fun field(hint: Int, value: String, write: (String) -> Unit) = EditText(container.context).apply {
        setHint(hint)
        setText(value)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                write(s.toString())
                model.onTextEdited?.invoke()
                val token = typedToken()
                model.onToggleMentions?.invoke(token.startsWith("@"))
                model.onToggleHashtags?.invoke(token.startsWith("#"))
            }
        })
        container.addView(this)
    }

    /** The word being typed at the cursor. */
    private fun EditText.typedToken() = text.substring(0, selectionStart.coerceAtLeast(0)).substringAfterLast(' ').substringAfterLast('\n')

    override fun onPopulateView() {
        if (model.draftRepositoryKey.isEmpty()) return
        container.removeAllViews()
        when (val draft = model.draftPost) {
            is DraftQuickPost -> {
                editor = field(if (draft.isQuestion) R.string.ask_question else R.string.quick_post, draft.text) { draft.text = it }
                // The background image is set through the screen's picker, or removed when one is set.
                container.addView(Button(container.context).apply {
                    setText(if (draft.hasBackgroundImage) R.string.remove_background else R.string.background)
                    setOnClickListener { (if (draft.hasBackgroundImage) model.onRemoveBgImage else model.onSetBgImage)?.invoke(); renderAndPopulate() }
                })
                draft.videoFile?.let { file ->
                    container.addView(Button(container.context).apply {
                        text = if (draft.attachedVideoAsset != null) context.getString(R.string.play_video, file.filename) else context.getString(R.string.uploading_video, model.uploadPercent)
                        setOnClickListener { if (draft.attachedVideoAsset != null) model.onVideoClicked?.invoke() }
                    })
                }
            }
            is DraftPoll -> {
                editor = field(R.string.poll_question, draft.title) { draft.title = it }
                draft.choices.forEachIndexed { i, choice ->
                    val row = PollChoiceComponent(PollChoiceModel().apply { this.choice = ChoiceData(text = choice) })
                    val input = row.createView(LayoutInflater.from(container.context), container).findViewById<EditText>(R.id.choiceInput)!!.apply { setHint(R.string.poll_choice); isSaveEnabled = false }
                    row.model.onTextChangedHandler = MNAction { draft.choices[i] = input.text.toString(); model.onTextEdited?.invoke() }
                    container.addView(row.rootView)
                }
                container.addView(addChoice)
            }
        }
    }

    fun focus() {
        editor?.run { requestFocus(); AppUtil.showKeyboard(this) }
    }

    /** Replaces the mention or hashtag being typed with [text]. */
    private fun replaceToken(text: String) = editor?.run {
        val start = selectionStart - typedToken().length
        this.text.replace(start, selectionStart, "$text ")
    }

    fun replaceMention(name: String) = replaceToken("@$name")

    fun replaceHashtag(hashtag: String) = replaceToken("#$hashtag")

    fun insertHashtagPound() = editor?.run { text.insert(selectionStart.coerceAtLeast(0), "#") }

    /** Hides the poll's add-choice button while suggestions show. */
    fun hideToolbar(hide: Boolean) { addChoice.visibility = if (hide) android.view.View.GONE else android.view.View.VISIBLE }

    fun revertToPreEnhancementText() = preEnhancementText?.let { editor?.setText(it) }
}
