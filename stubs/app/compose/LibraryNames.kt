// Stand-ins for the shrunk and former names of library members that DispatchingCallback's library
// kinds use: each maps the name onto the library's own member, reaching media3's private fields
// and methods by reflection (they have no other way in).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose

import android.os.Bundle
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.Downloader
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import androidx.media3.extractor.text.CueEncoder
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.session.CommandButton
import androidx.media3.session.IMediaSession
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommands
import androidx.media3.session.SessionToken
import androidx.media3.session.a0_2
import java.util.Random
import subtitle.TimedSample

private fun Class<*>.field(name: String) = getDeclaredField(name).apply { isAccessible = true }

/** CommandButton.copyWithUnavailableButtonsDisabled. */
companion fun CommandButton.e(buttons: List<CommandButton>, sessionCommands: SessionCommands, playerCommands: Player.Commands) =
    a0_2.customLayout(buttons, sessionCommands, playerCommands)

/** The session token a connected controller builds (media3's constructor before the token type). */
fun SessionToken(uid: Int, libraryVersion: Int, interfaceVersion: Int, packageName: String, session: IMediaSession, extras: Bundle): SessionToken =
    a0_2.token(uid, libraryVersion, interfaceVersion, packageName, session, extras)

/** MediaController.notifyAccepted. */
internal fun MediaController.b() = a0_2.notifyAccepted(this)

internal val ExoPlayer.R get() = mediaMetadata

/** VideoFrameReleaseHelper.vsyncDurationNs and vsyncOffsetNs. */
internal var VideoFrameReleaseHelper.k: Long
    get() = VideoFrameReleaseHelper::class.java.field("vsyncDurationNs").getLong(this)
    set(value) = VideoFrameReleaseHelper::class.java.field("vsyncDurationNs").setLong(this, value)
internal var VideoFrameReleaseHelper.l: Long
    get() = VideoFrameReleaseHelper::class.java.field("vsyncOffsetNs").getLong(this)
    set(value) = VideoFrameReleaseHelper::class.java.field("vsyncOffsetNs").setLong(this, value)

/** SubtitleExtractor.cueEncoder, samples, seekTimeUs and writeToOutput(Sample). */
internal val SubtitleExtractor.b get() = SubtitleExtractor::class.java.field("cueEncoder").get(this) as CueEncoder
internal val SubtitleExtractor.k get() = SubtitleExtractor::class.java.field("seekTimeUs").getLong(this)
/**
 * Unlike the library's samples field, which is a list of SubtitleExtractor.Sample, this gives a
 * new wrapper on each read that offers only add, and each added TimedSample becomes a new Sample
 * built from its timeUs and data. Reading, removing and clearing samples are not offered here.
 */
internal val SubtitleExtractor.d get() = SubtitleSamples(this)
internal fun SubtitleExtractor.a(sample: TimedSample) {
    SubtitleExtractor::class.java.getDeclaredMethod("writeToOutput", sampleClass).apply { isAccessible = true }.invoke(this, sample.real())
}

internal class SubtitleSamples(private val extractor: SubtitleExtractor) {
    @Suppress("UNCHECKED_CAST")
    fun add(sample: TimedSample) = (SubtitleExtractor::class.java.field("samples").get(extractor) as MutableList<Any>).add(sample.real())
}

private val sampleClass = Class.forName("androidx.media3.extractor.text.SubtitleExtractor\$Sample")

private fun TimedSample.real(): Any = sampleClass.getDeclaredConstructor(Long::class.javaPrimitiveType, ByteArray::class.java)
    .apply { isAccessible = true }.newInstance(timeUs, data)

/** ProgressiveDownloader.progressListener. */
internal val ProgressiveDownloader.f get() = ProgressiveDownloader::class.java.field("progressListener").get(this) as Downloader.ProgressListener?

/** DownloadManager.onRequirementsStateChanged. */
internal fun DownloadManager.b(watcher: RequirementsWatcher, notMetRequirements: Int) {
    DownloadManager::class.java.getDeclaredMethod("onRequirementsStateChanged", RequirementsWatcher::class.java, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, watcher, notMetRequirements)
}

/** RandomTrackSelection.Factory.random. */
internal val RandomTrackSelection.Factory.a get() = RandomTrackSelection.Factory::class.java.field("random").get(this) as Random
