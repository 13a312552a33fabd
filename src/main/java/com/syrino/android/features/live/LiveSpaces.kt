package com.syrino.android.features.live

import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.models.spaces.api.LiveSpace

/** The live events going on in spaces: each one read is handed, with its position, to every listener. */
object LiveSpaces {
    private val listeners = mutableListOf<MNBiConsumer<Int, LiveSpace>>()

    fun listen(listener: MNBiConsumer<Int, LiveSpace>) { listeners += listener }
    fun stopListening(listener: MNBiConsumer<Int, LiveSpace>) { listeners -= listener }

    fun update(spaces: List<LiveSpace>) = spaces.forEachIndexed { i, space -> listeners.toList().forEach { it.accept(i, space) } }
}
