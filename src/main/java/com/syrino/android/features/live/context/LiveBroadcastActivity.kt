/*
 * Reads the LiveSpace that start places in the "live_space" extra and shows its parent tag's name
 * as the activity's only view.
 */
package com.syrino.android.features.live.context

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.contexts.MBApplication

/** Watching a space's live broadcast. */
class LiveBroadcastActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing or of another type; start always supplies it.
        @Suppress("DEPRECATION") val space = intent.getSerializableExtra("live_space") as LiveSpace
        setContentView(TextView(this).apply { text = space.parentTag.name })
    }

    companion object {
        /**
         * Launches from the main activity, which also serves as the intent's context.
         */
        @JvmStatic
        fun start(space: LiveSpace) = MBApplication.mainActivity.let { it.startActivity(Intent(it, LiveBroadcastActivity::class.java).putExtra("live_space", space)) }
    }
}
