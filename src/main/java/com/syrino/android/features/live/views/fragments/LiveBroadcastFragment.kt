package com.syrino.android.features.live.views.fragments

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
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

    /** The camera's state; changes are heard through [propertyChangedCallback]. */
    class BroadcastViewModel : BaseObservable() {
        var isCameraOn = false
            private set

        fun initializeCamera() { isCameraOn = true; notifyChange() }
    }

    private val broadcastModel = BroadcastViewModel()
    /** Whatever shows over the broadcast (e.g. a permission request). */
    val overlayContainer by lazy { ContainerComponent(ContainerModel()) }
    val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = updateControls(broadcastModel.isCameraOn)
    }

    fun broadcastViewModel() = broadcastModel

    /** The screen has no view, so no title or controls to set up. */
    fun onSetupTitle() {}

    fun updateControls(@Suppress("UNUSED_PARAMETER") enabled: Boolean) {}

    /** Joins the meeting, transmitting into it as host when [asHost]. */
    fun joinMeeting(data: ChimeMeetingData, asHost: Boolean) {
        connectToMeeting(data)
        model.liveSpace.transmitting = asHost
    }

    /** Stops transmitting and leaves the screen. */
    fun exitAction() = MNAction { stopTransmission(); FragmentNavigator.handleBackPressed() }

    fun stopTransmission() { model.liveSpace.transmitting = false }

    @Throws(AudioClientException::class, VideoClientException::class)
    fun connectToMeeting(data: ChimeMeetingData) { meeting = data }
}
