/*
 * Wires the four servers together before launch: the app server is given the pusher and kaltura
 * servers, and the app, jira and pusher addresses are written into the ServerSettings preferences.
 * NATIVE graphics mode lets root.draw produce real pixels. The qualifiers fix the screen size and
 * density of the run.
 */
package com.syrino.android.start

import android.graphics.Bitmap
import android.content.Context
import android.graphics.Canvas
import com.syrino.android.app.network.ServerSettings
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import standins.AppServer
import standins.JiraServer
import standins.KalturaServer
import standins.PusherServer

/**
 * The program's start (not a test; the README's start command runs it alone): starts the stand-in
 * servers on localhost, launches MainActivity, prints what its screen shows and saves a
 * screenshot as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        val app = AppServer(0)
        val jira = JiraServer(0)
        // Linked to the app server before launch.
        val pusher = PusherServer(0).also { app.pusher = it }
        val kaltura = KalturaServer(0).also { app.kaltura = it }
        // commit() writes synchronously, so the addresses are stored before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(ServerSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("server_url", app.url()).putString("jira_url", jira.url())
            .putString("pusher_host", "localhost:${pusher.port()}").commit()
        val activity = startMainActivity()
        println("== ${activity.javaClass.name} shows:")
        semanticsNodes(activity.window.decorView).forEach { node ->
            val shown = node.config.joinToString { "${it.key.name}=${it.value}" }
            if (shown.isNotEmpty()) println("  $shown")
        }
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; at 411×891 dp and xxhdpi (3 px per dp),
        // a full-screen decor view is 1233×2673 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
        app.stop()
        jira.stop()
        pusher.stop()
        kaltura.stop()
    }
}
