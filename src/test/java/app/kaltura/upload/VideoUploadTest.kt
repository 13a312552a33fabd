/*
 * Robolectric tests of attaching a video to a post. The composer asks the system picker for video,
 * gets back a content URI served by PickedVideos, and uploads the file in chunks to the kaltura
 * server; the post then refers to the video asset the server created. The post_native_video flag
 * on the network and a saved session let the main activity start signed in. RxJava's IO scheduler
 * runs inline so that work finishes within the frame steps, and is released only while the player
 * needs real background work. Both servers stop after each test.
 */
package app.kaltura.upload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonArray
import com.syrino.android.app.network.ServerSettings
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.stepFrames
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.media.video.VideoPlayerActivity
import com.syrino.android.ui.compose.click
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standins.AppServer
import standins.KalturaServer

/** The gallery as a picker hands it on: the sample video, under its own name. */
class PickedVideos : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "video/mp4"
    /**
     * Answers any query with one row holding only the display name, which the composer then shows
     * as the attachment's label.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("holiday.mp4")) }
    /**
     * Every URI opens the same sample file read only, whatever mode is asked.
     */
    override fun openFile(uri: Uri, mode: String) = android.os.ParcelFileDescriptor.open(File("stubs/standins/sample.mp4").absoluteFile, android.os.ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: android.content.ContentValues?) = null
    override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class VideoUploadTest {
    private val server = AppServer(0)
    private val kaltura = KalturaServer(0)
    private val video = File("stubs/standins/sample.mp4").absoluteFile
    private lateinit var main: MainActivity

    @Before fun start() {
        // Trampoline runs IO work on the calling thread, so the upload and the post complete
        // inside the frame steps.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server.kaltura = kaltura
        // With 1000-byte chunks, the 1923-byte sample goes up as two chunks of 1000 and 923 bytes.
        server.kalturaChunkSize = 1000
        server.network.add("feature_flags", JsonArray().apply { add("post_native_video") })
        val app = RuntimeEnvironment.getApplication()
        // The server URL is saved where ServerSettings reads it, before the activity starts.
        app.getSharedPreferences(ServerSettings.PREFERENCES, Context.MODE_PRIVATE).edit().putString("server_url", server.url()).commit()
        server.sessions["s1"] = server.account("t", "Ann", true, true)
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
        main = startMainActivity()
    }

    @After fun stop() { server.stop(); kaltura.stop(); RxJavaPlugins.reset() }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    private fun composer() = main.supportFragmentManager.fragments.filterIsInstance<PostFragment>().single()
    /**
     * Taps the first visible TextView, in tree order, whose text is exactly the label; five frames
     * let the click's work settle.
     */
    private fun tap(label: String) { views(composer().requireView()).first { it is TextView && it.text == label && it.isShown }.performClick(); stepFrames(5) }

    /** Opens the composer from the main screen and picks the sample video in the system's picker. */
    private fun pickVideo() {
        main.click("Create a post")
        tap("Video")
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT to "video/*", picker.intent.action to picker.intent.type)
        org.robolectric.Robolectric.setupContentProvider(PickedVideos::class.java, "picked")
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/7")))
        stepFrames(10)
    }

    @Test fun pickedVideoGoesUpInChunksAndIsPostedWithThePost() {
        pickVideo()
        val upload = kaltura.uploads.values.single()
        // 1000 + 923 = 1923 bytes, the whole sample, and the joined file must match it byte for
        // byte.
        assertEquals(listOf(1000, 923), upload.chunks.map { it.size })
        assertArrayEquals(video.readBytes(), upload.file)
        assertEquals(100, composer().composerComponent.model.uploadPercent)
        assertEquals("Your video is processing. It will appear once it is ready.", ShadowToast.getTextOfLatestToast())

        tap("▶ holiday.mp4")
        val playing = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(VideoPlayerActivity::class.java.name, playing.component!!.className)
        // The picked file itself plays (its saved progress is fetched off the main thread, as in the app).
        RxJavaPlugins.setIoSchedulerHandler(null)
        val player = org.robolectric.Robolectric.buildActivity(VideoPlayerActivity::class.java, playing).setup()
        val fragment = player.get().supportFragmentManager.fragments.single() as com.syrino.android.features.media.video.VideoPlayerFragment
        var waited = 0
        // Polls up to 500 times, sleeping 20 ms and then running 50 ms of the main looper, until
        // the player knows the duration, which must be 3.
        while (fragment.player?.status?.isDurationKnown != true && waited++ < 500) { Thread.sleep(20); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
        assertEquals(3, fragment.player!!.status.duration)
        player.pause().stop().destroy()
        // Inline IO is restored so that posting completes within the frame steps.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        views(composer().requireView()).filterIsInstance<EditText>().single().setText("My clip")
        tap("Post")
        // The post must point to the one video asset the server created, and that asset records
        // the full 1923 bytes.
        assertEquals(server.videoAssets.single().get("id"), server.posts.values.single().get("video_asset_id"))
        assertEquals(1923, server.videoAssets.single().get("size").asInt)
        // Once posted, it is the network's latest video.
        com.syrino.android.features.media.video.VideoManager.playLatest(main); stepFrames()
        val latest = shadowOf(main).nextStartedActivity.getSerializableExtra(com.syrino.android.features.media.video.VideoManager.KEY_VIDEO_SOURCE) as com.syrino.android.data.models.VideoSource
        assertEquals(server.posts.keys.single(), latest.postId)
    }

    @Test fun unreachableVideoHostShowsTheErrorAndAttachesNoVideo() {
        // With the video host down, an Error dialog must show, no "Uploading video" text may
        // remain in the composer, and no asset may exist.
        kaltura.stop()
        pickVideo()
        assertEquals("Error", ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString())
        assertFalse(views(composer().requireView()).any { it is TextView && it.text.startsWith("Uploading video") })
        assertEquals(0, server.videoAssets.size)
    }
}
