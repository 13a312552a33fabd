package com.syrino.android.extensions

import android.os.Bundle

/** The bundle, carrying the space id [id] under "space_id". */
fun Bundle.withSpaceId(id: Long): Bundle = apply { putLong("space_id", id) }
