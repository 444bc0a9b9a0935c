/*
 * Checks a shared string map against an expected map, or resets the map to it. Mode 0 also clears
 * StringOverrides and calls MediaTrackingHelper.update with nulls.
 */
package app.labs

import androidx.compose.runtime.snapshots.SnapshotStateMap
import overrides.StringOverrides
import app.core.MediaTrackingHelper

class StateMapRestorer(
    val mode: Int,
    val stateMap: SnapshotStateMap<Int, String>,
    val expected: Map<Int, String>,
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                stateMap.clear()
                stateMap.putAll(expected)
                StringOverrides.values.clear()
                MediaTrackingHelper.update(null, null)
            }
            else -> {
                // the first entry that differs from the expected map is stored, then the call fails
                for ((key, value) in stateMap.entries) {
                    // A key missing from expected compares against null, so it counts as a
                    // mismatch. An empty stateMap passes.
                    if (expected[key] == value) continue
                    val offending = key
                    val offendingValue = value
                    StringOverrides.values.put(offending, offendingValue)
                    throw NullPointerException()
                }
            }
        }
    }
}
