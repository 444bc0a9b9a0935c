// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package dual

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import androidx.core.util.Consumer
import java.util.concurrent.Executor
import processing.GlRenderer

/** A camera frame processor with two inputs, each on its own texture. */
class DualTextureProcessor(
    @JvmField val renderer: GlRenderer,
    @JvmField val executor: Executor,
    @JvmField val glHandler: Handler,
) : SurfaceTexture.OnFrameAvailableListener {
    @JvmField var inputCount = 0
    @JvmField var primaryTexture: SurfaceTexture? = null
    @JvmField var secondaryTexture: SurfaceTexture? = null

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {}
}

class DualTextureReleaseCallback(
    @JvmField val processor: DualTextureProcessor,
    @JvmField val texture: SurfaceTexture,
    @JvmField val surface: Surface,
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        texture.release()
        surface.release()
    }
}
