package com.syrino.android.app.models.spaces.features

/** The feed feature of the space [parentId]: the posts the member has last seen there. */
class BaseFeedImpl(val parentId: Long) {
    val lastSeenIds = mutableListOf<Long>()

    fun updateRemoteLastSeen(ids: List<Long>) { lastSeenIds += ids }
}
