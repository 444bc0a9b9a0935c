// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
// A camera frame processor that draws its input texture into output surfaces; there is no GL
// renderer here, so no frame is drawn.
package processing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import androidx.core.util.Consumer
import capture.OutputTargetEvent
import capture.SurfaceDemand
import java.util.concurrent.Executor

/** An output surface the processor draws into. */
class OutputTarget {
    fun getSurface(executor: Executor, listener: Consumer<OutputTargetEvent>): Surface =
        throw UnsupportedOperationException("library internal")
}

class GlRenderer {
    @JvmField var initialized = false
    @JvmField var glThread: Thread? = null
    @JvmField var textureId = 0
    @JvmField var primaryTextureId = 0
    @JvmField var secondaryTextureId = 0

    fun registerSurface(surface: Surface) {}
}

class TextureProcessor(
    @JvmField val renderer: GlRenderer,
    @JvmField val executor: Executor,
    @JvmField val glHandler: Handler,
) : SurfaceTexture.OnFrameAvailableListener {
    @JvmField var inputCount = 0
    @JvmField val surfaces: MutableMap<OutputTarget, Surface> = LinkedHashMap()

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {}
}

/** Releases an input texture and its surface once the camera lets go of them. */
class TextureReleaseCallback(
    @JvmField val processor: TextureProcessor,
    @JvmField val demand: SurfaceDemand,
    @JvmField val texture: SurfaceTexture,
    @JvmField val surface: Surface,
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
    }
}
