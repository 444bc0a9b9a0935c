// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package camera

import androidx.core.util.Consumer
import capture.OutputTargetEvent

/** Hears an output surface's events for the processor that asked for it. */
class CameraTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Consumer<OutputTargetEvent> {
    override fun accept(event: OutputTargetEvent) {}
}
