package com.syrino.android.models.utils

import android.text.Html

object HtmlUtil {
    /** The text of [html] without its tags; empty for null. */
    @JvmStatic fun stripHtml(html: String?): String = Html.fromHtml(html.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString().trim()
}
