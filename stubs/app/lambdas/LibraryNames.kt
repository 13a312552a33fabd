// Stand-ins for the library-private Compose members that ComposeLambdaDispatcher's library cases
// (1 and 4) write or call: each reaches the library's own private member.
package app.lambdas

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.snapshots.SnapshotStateObserver

private fun Any.member(name: String, vararg types: Class<*>) = javaClass.getDeclaredMethod(name, *types).apply { isAccessible = true }

/** The refresh indicator's position, which PullRefreshState's own animation writes. */
@OptIn(ExperimentalMaterialApi::class)
internal var PullRefreshState.position: Float
    get() = member("get_position").invoke(this) as Float
    set(value) { member("set_position", Float::class.javaPrimitiveType!!).invoke(this, value) }

internal fun SnapshotStateObserver.addChanges(set: Set<Any>) { member("addChanges", Set::class.java).invoke(this, set) }
internal fun SnapshotStateObserver.drainChanges() = member("drainChanges").invoke(this) as Boolean
internal fun SnapshotStateObserver.sendNotifications() { member("sendNotifications").invoke(this) }
