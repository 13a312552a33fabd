package com.syrino.android.extensions

import android.content.ContentResolver
import android.net.Uri

/** The size in bytes of the file at this uri, 0 when it can't be opened. */
fun Uri.targetFileSize(resolver: ContentResolver): Long =
    runCatching { resolver.openFileDescriptor(this, "r")?.use { it.statSize } }.getOrNull() ?: 0L
