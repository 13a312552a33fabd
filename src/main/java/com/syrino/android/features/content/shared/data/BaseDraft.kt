package com.syrino.android.features.content.shared.data

import com.syrino.android.features.media.attachments.MediaAttachmentModel
import java.io.Serializable

/** A comment being written and the images and video uploaded for it; [onAssetChange] hears of changes to them. */
open class BaseDraft : Serializable {
    class Asset(val id: Long, val assetUrl: String, val isVideo: Boolean) : Serializable
    class Video(var thumbnailUrl: String = "", var thumbnailId: Long = 0, var isCaptionsEnabled: Boolean = false) : Serializable

    /** The uploads, newest last. */
    val assets = mutableListOf<Asset>()
    /** The video the comment had before this edit, if [hasExistingVideo]. */
    val existingVideo = Video()
    var hasExistingVideo = false
    val attachedVideoAsset = Video()
    @Transient var onAssetChange: Runnable? = null

    val hasUploadedVideoAsset get() = assets.any { it.isVideo }
    val hasUploadedImageAsset get() = assets.any { !it.isVideo }
    val hasAnyVideo get() = hasUploadedVideoAsset || hasExistingVideo

    fun newAsset() = assets.last()

    fun setCaptionsEnabled(enabled: Boolean) { attachedVideoAsset.isCaptionsEnabled = enabled }

    fun notifyAssetChange() = onAssetChange?.run()

    fun toAttachment() = MediaAttachmentModel(newAsset().assetUrl)
}
