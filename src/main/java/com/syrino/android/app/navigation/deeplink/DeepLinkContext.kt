package com.syrino.android.app.navigation.deeplink

/** What the deep link the app was opened with carries, for the screens it leads to. */
object DeepLinkContext {
    /** The bundle access token of a bundle link, if the app was opened with one. */
    @JvmStatic
    var bundleToken: String? = null

    @JvmStatic
    fun getBundleTokenOrNull(): String? = bundleToken
}
