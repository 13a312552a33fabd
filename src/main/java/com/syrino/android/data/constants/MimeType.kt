/*
 * Tells whether a MIME type names an HLS or DASH stream, ignoring case.
 */
package com.syrino.android.data.constants

object MimeType {
    /**
     * A null type matches neither.
     */
    @JvmStatic
    fun isTypeVideoHLSCompatible(mimeType: String?) =
        mimeType.equals("application/x-mpegURL", true) || mimeType.equals("application/vnd.apple.mpegurl", true)

    @JvmStatic
    fun isTypeVideoDASHCompatible(mimeType: String?) = mimeType.equals("application/dash+xml", true)
}
