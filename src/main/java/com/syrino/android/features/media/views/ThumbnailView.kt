package com.syrino.android.features.media.views

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.utils.RemoteAsset
import com.syrino.android.contexts.MBApplication

/** An image loaded from a url; it stays empty when the url is null or fails. */
class ThumbnailView(context: Context) : AppCompatImageView(context) {
    fun loadThumbnail(url: String?) {
        if (url == null) return setImageDrawable(null)
        MBApplication.mainActivity?.let { RemoteAsset.asyncLoadBitmap(it, url, MNConsumer(::setImageBitmap), MNConsumer { setImageDrawable(null) }) }
    }
}
