package com.syrino.android.app.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.callbacks.MNConsumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

/** Images loaded from the network. */
object RemoteAsset {
    /** Loads the image at url off the main thread; onFailed gets the error (a missing url included). */
    @JvmStatic
    fun asyncLoadBitmap(owner: LifecycleOwner, url: String?, onLoaded: MNConsumer<in Bitmap>, onFailed: MNConsumer<in Throwable>) {
        owner.lifecycleScope.launch {
            runCatching { withContext(Dispatchers.IO) { BitmapFactory.decodeStream(URL(url).openStream()) ?: error("Not an image: $url") } }
                .onSuccess { onLoaded.accept(it) }.onFailure { onFailed.accept(it) }
        }
    }
}
