package com.syrino.android.features.feed.cards.prompt.profile.base.small.complete

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard

/** The view a small profile prompt card shows once done. */
class SmallCompletePromptView(context: Context) : AppCompatTextView(context) {
    fun populateFromPrompt(card: SmallIndividualPromptCard) { text = card.title }

    /** Its views: the completed image is the view itself. */
    inner class Binding { val smallBuilderCompleteImageView = androidx.viewbinding.ViewBinding { this@SmallCompletePromptView } }

    val viewBinding = Binding()
}
