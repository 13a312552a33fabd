/*
 * Keeps one participants search term, reached as
 * liveSpaceModel().liveSpace.participantPresence.searchTerm; the fragment creates the model once
 * and the term starts empty.
 */
package com.syrino.android.features.live.views.fragments

import com.syrino.android.ui.fragments.MBFragment

/** A live space's participants, narrowed by a search term. */
class LiveSpaceParticipantsFragment : MBFragment() {
    class ParticipantPresence {
        var searchTerm = ""
    }

    class LiveSpaceParticipants {
        val participantPresence = ParticipantPresence()
    }

    class ViewModel {
        val liveSpace = LiveSpaceParticipants()
    }

    private val model = ViewModel()

    fun liveSpaceModel() = model
}
