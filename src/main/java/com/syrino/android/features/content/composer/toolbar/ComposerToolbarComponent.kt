package com.syrino.android.features.content.composer.toolbar

import android.widget.Button
import com.linkedin.android.spyglass.mentions.Mentionable
import com.syrino.android.data.models.MemberMention
import kotlin.reflect.KProperty
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.shared.data.DraftPost
import com.syrino.android.features.hashtags.models.constants.HashtagEntityType
import com.syrino.android.features.hashtags.models.constants.HashtagField
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext

/** The composer's footer: the hashtag button, the video button when the network has native video and, while a hashtag is typed, the network's hashtags. */
class ComposerToolbarComponentModel : BaseComponentModel<ComposerToolbarComponentModel>() {
    class OptionMenu(val currentText: String)

    var draftRepositoryKey = ""
    val analyticsContext = ComposerComponentModel.AnalyticsContext()
    var hashtagField = HashtagField.DESCRIPTION
    var hashtagEntityType = HashtagEntityType.POST
    var videoPostEnabled = false
    /** "Make it better" needs the text enhancement service, which this build has not. */
    val supportMakeItBetter = false
    /** The toolbar shows no hashtag prompt tip, so none holds back the composer's focus. */
    val supportHashtagPrompt = false
    var showingMenu = false
    var mentionsEnabled = false
        private set
    var hashtags: List<String> = emptyList()
        private set
    var onRemoveAttachment: ((Any) -> Unit)? = null
    var onImagePicked: ((DraftPost<*>) -> Unit)? = null
    var onFilePicked: ((DraftPost<*>) -> Unit)? = null
    var onMentionSuggestionSelected: ((String) -> Unit)? = null
    var onHashtagSuggestionSelected: ((String) -> Unit)? = null
    var onSuggestionsToggled: ((Boolean) -> Unit)? = null
    var onHashtagButtonClicked: (() -> Unit)? = null
    var onVideoButtonClicked: (() -> Unit)? = null
    var onOptionMenuOptionClicked: ((OptionMenu) -> Unit)? = null
    var onOptionMenuUndoClicked: (() -> Unit)? = null

    /** The network's members to pick from while a mention is typed. */
    var mentions: List<MemberMention> = emptyList()
        private set

    fun enableMentions(enabled: Boolean) {
        if (enabled == mentionsEnabled) return
        mentionsEnabled = enabled
        if (!enabled) { mentions = emptyList(); onSuggestionsToggled?.invoke(false); markDirty(); return }
        NetworkPresenter.getMembers(FragmentNavigator.subscriptionHandler, {
            mentions = it.map(::MemberMention)
            onSuggestionsToggled?.invoke(mentions.isNotEmpty())
            markDirty()
        }, { })
    }

    /** Whether the mention suggestions, the hashtag suggestions or the options menu are open. */
    val mentionsToggled: Boolean get() = mentions.isNotEmpty()
    val hashtagsToggled: Boolean get() = hashtags.isNotEmpty()
    val optionsMenuToggled: Boolean get() = showingMenu

    /** Shows the network's hashtags to pick from while one is typed. */
    fun enableHashtags(enabled: Boolean) {
        if (enabled == hashtags.isNotEmpty()) return
        if (!enabled) { hashtags = emptyList(); onSuggestionsToggled?.invoke(false); markDirty(); return }
        NetworkPresenter.fetchHashtags(FragmentNavigator.subscriptionHandler, 1, {
            hashtags = it
            onSuggestionsToggled?.invoke(it.isNotEmpty())
            markDirty()
        }, { })
    }
}

class ComposerToolbarComponent(model: ComposerToolbarComponentModel) : BaseComponent<ComposerToolbarComponent, ComposerToolbarComponentModel>(model) {
    private val layout = LinearLayout(componentContext)

    companion object {
        /** The delegated properties, as Kotlin lists them for reflection (it has none). */
        @JvmField
        val delegatedProperties = emptyArray<KProperty<*>>()
    }
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        attachRootView(layout)
    }

    override fun onPopulateView() {
        layout.removeAllViews()
        fun button(label: String, onClick: () -> Unit) = layout.addView(Button(layout.context).apply { text = label; isAllCaps = false; setOnClickListener { onClick() } })
        button("#") { model.onHashtagButtonClicked?.invoke() }
        if (model.videoPostEnabled) button(layout.context.getString(R.string.video)) { model.onVideoButtonClicked?.invoke() }
        model.hashtags.forEach { tag -> button("#$tag") { model.onHashtagSuggestionSelected?.invoke(tag); model.enableHashtags(false) } }
        model.mentions.forEach { mention ->
            button("@" + mention.suggestiblePrimaryText) { model.onMentionSuggestionSelected?.invoke(mention.getTextForDisplayMode(Mentionable.MentionDisplayMode.FULL)); model.enableMentions(false) }
        }
    }

    /** This build has no "Make it better" button or menu (see [ComposerToolbarComponentModel.supportMakeItBetter]). */
    fun toggleMakeItBetterButtonBusy(@Suppress("UNUSED_PARAMETER") busy: Boolean) {}

    fun toggleMakeItBetterMenu(@Suppress("UNUSED_PARAMETER") show: Boolean) {}
}
