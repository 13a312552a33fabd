/*
 * Events the app sends when a space collection is deleted or updated, when a space is deleted or
 * updated, or when a member joins a space.
 */
package com.syrino.android.features.flexspaces.api

import com.syrino.android.app.events.Event
import com.syrino.android.data.models.Tag

class SolmeBexCollectionDeletedEvent(val collection: Tag) : Event()

class SolmeBexCollectionUpdatedEvent(val collection: Tag) : Event()

class SpaceDeletedEvent(val spaceId: Long) : Event()

/** [space] changed; a flex space is a SolmeBex. */
class SpaceUpdatedEvent(val space: Any) : Event()

class UserJoinedSpaceEvent(val spaceId: Long) : Event()
