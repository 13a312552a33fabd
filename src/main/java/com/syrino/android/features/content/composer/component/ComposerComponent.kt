package com.syrino.android.features.content.composer.component

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.features.content.shared.data.DraftPoll
import com.syrino.android.features.content.shared.data.DraftPost
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.content.shared.data.DraftRepository
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext

/** Whether the composer's toolbar menu is open. */
fun interface ToolbarMenuState { fun run(): Boolean }

/** The composer of the draft stored under [draftRepositoryKey]. */
class ComposerComponentModel : BaseComponentModel<ComposerComponentModel>() {
    class AnalyticsContext { var screenName = "" }

    var draftRepositoryKey = ""
    val draftPost get() = DraftRepository.get(draftRepositoryKey) as DraftPost<*>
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
}

/**
 * Edits a quick post's text, or a poll's question and choices, writing into the draft as typed.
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
            is DraftQuickPost -> editor = field(if (draft.isQuestion) R.string.ask_question else R.string.quick_post, draft.text) { draft.text = it }
            is DraftPoll -> {
                editor = field(R.string.poll_question, draft.title) { draft.title = it }
                draft.choices.forEachIndexed { i, choice -> field(R.string.poll_choice, choice) { draft.choices[i] = it } }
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
