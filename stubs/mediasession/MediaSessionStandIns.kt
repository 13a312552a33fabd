// Stand-ins for media3-session's package-private classes that the app's merged code names in
// this package: position info, player info, player wrapper and the session tasks.
package mediasession

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.o0_2
import androidx.media3.session.r0
import com.google.common.util.concurrent.ListenableFuture

/** A player position with the time (ms) it was taken at. */
class SessionPositionInfo(@JvmField val positionInfo: Player.PositionInfo, @JvmField val timestamp: Long)

/** The player state a controller holds; c is its position info. */
class PlayerInfo(@JvmField val c: SessionPositionInfo) {
    /** copyWithSessionPositionInfo. */
    fun j(positionInfo: SessionPositionInfo) = PlayerInfo(positionInfo)
}

/** The session's player. */
class PlayerWrapper(player: Player) : ForwardingPlayer(player)

/** A task run on the session for one controller's command. */
fun interface SessionTask {
    fun run(session: r0, controllerInfo: MediaSession.ControllerInfo, sequenceNumber: Int): ListenableFuture<*>
}

/** A task run on a connected controller's callback. */
fun interface RemoteControllerTask {
    fun run(controller: o0_2, sequenceNumber: Int)
}
