// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package display

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

/** The texture video is drawn into, and the engines drawing there. */
class SurfaceTextureHolder {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners: CopyOnWriteArrayList<engine.EngineListener> = CopyOnWriteArrayList()
}
