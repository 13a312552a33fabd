package com.syrino.android.features.webui

import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.network.ServerSettings

/** Pages of the web app opened in the browser, e.g. for a space: write an article, create an event. */
class WebUiNavigator private constructor(private val path: String) {
    fun createArticle() = WebUiNavigator("$path/articles/new")
    fun createEvent() = WebUiNavigator("$path/events/new")

    fun show() = AppUtil.launchBrowser(ServerSettings.serverUrl().trimEnd('/') + path)

    companion object {
        @JvmStatic fun inSpace(space: SolmeBex) = WebUiNavigator("/spaces/${space.id}")
    }
}
