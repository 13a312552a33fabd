package com.syrino.android.models.utils

import androidx.core.text.HtmlCompat

object HtmlUtil {
    /** The text of [html] without its tags, entities decoded, trimmed. */
    @JvmStatic
    fun stripHtml(html: String?): String = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
}
