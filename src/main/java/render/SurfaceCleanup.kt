package render

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

/** Releases the surface and its texture once the camera is done with a surface it was given. */
class SurfaceCleanup(val kind: Int, val surface: Surface, val texture: SurfaceTexture) : Consumer<SurfaceRequest.Result> {
    override fun accept(value: SurfaceRequest.Result) {
        surface.release()
        texture.release()
    }
}
