package com.syrino.android.features.webui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.fragments.MBFragment

/** A web page in the app; back goes back in the page's history before it leaves the screen. */
class WebFragment : MBFragment() {
    val webController = WebController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebView(requireContext()).also { webController.webView = it; it.loadUrl(requireArguments().getString("url").orEmpty()) }

    /** Drives the page; back goes to the previous page, or to [onLeave] when there is none. */
    class WebController {
        var webView: WebView? = null

        fun handleBackButton(onLeave: MNAction) {
            val view = webView
            if (view != null && view.canGoBack()) view.goBack() else onLeave.run()
        }
    }
}
