/*
 * Acts as a no-argument callback that flips a Boolean state and marks an ExpandableState as
 * expanded.
 */
package app.weldenix.ui

import androidx.compose.runtime.MutableState
import z1.ExpandableState

class ToggleStateLambda(
    val stateHolder: MutableState<Boolean>,
    val toggleTarget: ExpandableState,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Both kinds act the same. expanded is set true whatever the flip produced, so true
        // becomes false yet expanded still ends up true.
        when (kind) {
            0 -> {
                stateHolder.value = !stateHolder.value
                toggleTarget.expanded = true
            }

            else -> {
                stateHolder.value = !stateHolder.value
                toggleTarget.expanded = true
            }
        }
    }
}
