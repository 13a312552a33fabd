package com.syrino.android.features.webui

/** Opens a web app page. */
object WebUiLauncher {
    @JvmStatic fun show(navigator: WebUiNavigator) = navigator.show()
}
