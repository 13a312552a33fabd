package com.syrino.android.features.webui

import com.syrino.android.app.managers.AppUtil
import android.content.ActivityNotFoundException
import android.net.Uri
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.ServerSettings

/**
 * Pages of the web app opened in the browser, e.g. for a space: write an article, create an event;
 * or an outside page ([external]: [path] is its whole address).
 */
class WebUiNavigator private constructor(private val path: String, private val external: Boolean = false) {
    fun editArticle(postId: Long) = WebUiNavigator("$path/articles/$postId/edit")
    fun settingsPath(page: String) = WebUiNavigator("$path/settings/$page")
    fun withQueryParameters(params: Map<String, String>) =
        if (params.isEmpty()) this else WebUiNavigator(path + "?" + params.entries.joinToString("&") { "${it.key}=${Uri.encode(it.value)}" }, external)

    /** Opens the page; onSuccess runs once it is handed to the browser, onError if none can take it. */
    fun show(onSuccess: MNAction, onError: MNAction) =
        try { show(); onSuccess.run() } catch (e: ActivityNotFoundException) { onError.run() }

    fun createArticle() = WebUiNavigator("$path/articles/new")
    fun createEvent() = WebUiNavigator("$path/events/new")
    fun manageZoom() = WebUiNavigator("$path/settings/zoom")
    fun welcomeChecklist() = WebUiNavigator("$path/welcome_checklist")

    fun show() = AppUtil.launchBrowser(if (external) path else ServerSettings.serverUrl().trimEnd('/') + path)

    companion object {
        @JvmStatic fun inSpace(space: OwnableSpace) = WebUiNavigator("/spaces/${space.id}")
        @JvmStatic fun inNetwork() = WebUiNavigator("")

        /** The page at url; the browser shows the page's own title rather than [title]. */
        @JvmStatic fun externalWithNetworkTheme(@Suppress("UNUSED_PARAMETER") title: MNString, url: String) = WebUiNavigator(url, true)
    }
}
