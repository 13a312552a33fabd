package subcompose

import androidx.compose.runtime.State

/** A subcompose slot: while not active its content is kept deactivated, for reuse. */
class SlotState(val activeState: State<Boolean>)
