/*
 * True only for a Network whose id equals Network.current()'s id.
 */
package com.syrino.android.extensions

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.Space

fun Space.isCurrentNetwork() = this is Network && id == Network.current().id
