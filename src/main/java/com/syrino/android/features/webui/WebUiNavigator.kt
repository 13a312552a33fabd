package com.syrino.android.features.webui

import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.ServerSettings

/**
 * Pages of the web app opened in the browser, e.g. for a space: write an article, create an event;
 * or an outside page ([external]: [path] is its whole address).
 */
class WebUiNavigator private constructor(private val path: String, private val external: Boolean = false) {
    fun createArticle() = WebUiNavigator("$path/articles/new")
    fun createEvent() = WebUiNavigator("$path/events/new")
    fun manageZoom() = WebUiNavigator("$path/settings/zoom")
    fun welcomeChecklist() = WebUiNavigator("$path/welcome_checklist")

    fun show() = AppUtil.launchBrowser(if (external) path else ServerSettings.serverUrl().trimEnd('/') + path)

    companion object {
        @JvmStatic fun inSpace(space: SolmeBex) = WebUiNavigator("/spaces/${space.id}")
        @JvmStatic fun inNetwork() = WebUiNavigator("")

        /** The page at url; the browser shows the page's own title rather than [title]. */
        @JvmStatic fun externalWithNetworkTheme(@Suppress("UNUSED_PARAMETER") title: MNString, url: String) = WebUiNavigator(url, true)
    }
}
