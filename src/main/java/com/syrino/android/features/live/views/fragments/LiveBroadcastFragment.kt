package com.syrino.android.features.live.views.fragments

import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.ui.fragments.MBFragment
import com.xodee.client.audio.audioclient.AudioClientException
import com.xodee.client.video.VideoClientException

/** A live broadcast: transmits into its meeting. */
class LiveBroadcastFragment : MBFragment() {
    class ViewModel {
        val liveSpace = Transmission()
    }

    class Transmission {
        var transmitting = false
        fun isTransmitting() = transmitting
    }

    private val model = ViewModel()
    var wasTransmitting = false
    var meeting: ChimeMeetingData? = null

    fun viewModel() = model

    fun stopTransmission() { model.liveSpace.transmitting = false }

    @Throws(AudioClientException::class, VideoClientException::class)
    fun connectToMeeting(data: ChimeMeetingData) { meeting = data }
}
