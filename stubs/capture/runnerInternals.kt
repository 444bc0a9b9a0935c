// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package capture

import android.util.Size
import android.view.Surface
import androidx.core.util.Consumer
import java.util.concurrent.Executor
import processing.OutputTarget

/** A camera's request for an input surface of [resolution]; [primary] picks the first of two inputs. */
class SurfaceDemand(@JvmField val resolution: Size, @JvmField val primary: Boolean = true) {
    fun setInfoListener(executor: Executor, listener: Any) {}

    fun provideSurface(surface: Surface, executor: Executor, onReleased: Consumer<Any?>) {}
}

class OutputTargetEvent(@JvmField val target: OutputTarget)
