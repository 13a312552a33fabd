package com.syrino.android.features.debug.bugreporter.data

import java.io.Serializable

/** What a bug report files: a title, a description and the files attached to it. */
class BugReport(val title: String, val description: String, val attachments: List<Attachment>) : Serializable {
    class Attachment(val fileName: String, val mimeType: String, val fileData: ByteArray) : Serializable
}
