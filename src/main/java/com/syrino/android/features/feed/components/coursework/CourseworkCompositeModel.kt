package com.syrino.android.features.feed.components.coursework

import java.io.Serializable

/** A coursework item as a feed shows it, and what is pending on it. */
class CourseworkCompositeModel(val coursework: Coursework) : Serializable {
    var completedByVisit = false
    var pendingOperation: Any? = null

    /** A coursework item and the criteria that complete it, e.g. "visited". */
    class Coursework(val completionCriteria: List<String>) : Serializable {
        fun hasCompletionCriteria(criterion: String) = criterion in completionCriteria
    }
}
