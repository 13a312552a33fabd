package com.syrino.android.features.live.views.fragments

import androidx.compose.runtime.mutableStateOf
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.fragments.MBFragment

/** Asks a live event's attendee to join the stage as a speaker; closing it goes back. */
class JoinAsSpeakerFragment : MBFragment() {
    val closeAction = mutableStateOf<MNAction>(MNAction { FragmentNavigator.handleBackPressed() })
}

/** The last step before a speaker goes on stage; closing it goes back. */
class ReadyToGoFragment : MBFragment() {
    val closeAction = mutableStateOf<MNAction>(MNAction { FragmentNavigator.handleBackPressed() })
}
