package com.syrino.android.ui.dialogs

import android.app.Dialog
import android.widget.ImageView
import coil.load
import com.syrino.android.contexts.MBApplication

/** Shows an image full size over the main screen. */
class ViewImageDialog private constructor(private val url: String?) {
    fun show() {
        val activity = MBApplication.mainActivity ?: return
        Dialog(activity).apply { setContentView(ImageView(activity).apply { load(url) }) }.show()
    }

    companion object {
        @JvmStatic
        fun createUsingUrl(url: String?) = ViewImageDialog(url)
    }
}
