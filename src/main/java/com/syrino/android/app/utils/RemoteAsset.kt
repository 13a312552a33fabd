package com.syrino.android.app.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

/** Images loaded from the network, from the device (content:// URIs) or, by name, from the app's drawables (a canned cover). */
object RemoteAsset {
    /** Loads the image at url off the main thread; onFailed gets the error (a missing url included). */
    @JvmStatic
    fun asyncLoadBitmap(owner: LifecycleOwner, url: String?, onLoaded: MNConsumer<in Bitmap>, onFailed: MNConsumer<in Throwable>) {
        owner.lifecycleScope.launch {
            runCatching { withContext(Dispatchers.IO) { load(url) ?: error("Not an image: $url") } }
                .onSuccess { onLoaded.accept(it) }.onFailure { onFailed.accept(it) }
        }
    }

    private fun load(url: String?): Bitmap? {
        val context = MBApplication.context
        val drawable = url?.takeIf { ':' !in it }?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
        return when {
            drawable != 0 -> ContextCompat.getDrawable(context, drawable)?.run { toBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1)) }
            url?.startsWith("content:") == true -> context.contentResolver.openInputStream(Uri.parse(url))?.use(BitmapFactory::decodeStream)
            else -> BitmapFactory.decodeStream(URL(url).openStream())
        }
    }
}
