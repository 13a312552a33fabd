package com.syrino.android.start

import android.graphics.Bitmap
import android.graphics.Canvas
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (not a test; the README's start command runs it alone): launches
 * MainActivity, prints what its screen shows and saves a screenshot as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        val activity = startMainActivity()
        println("== ${activity.javaClass.name} shows:")
        semanticsNodes(activity.window.decorView).forEach { node ->
            val shown = node.config.joinToString { "${it.key.name}=${it.value}" }
            if (shown.isNotEmpty()) println("  $shown")
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }
}
