// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.core4

import android.util.Size

/** Argument checks of the camera code. */
object ha_2 {
    @JvmStatic
    fun a(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
}

/** Surface configs of the camera's stream tables. */
object we_2 {
    @JvmStatic
    fun b(format: Int, size: Size, sizeDefinition: Any?, cameraMode: Int, source: task.g2_2, streamUseCase: Long): Any =
        throw UnsupportedOperationException("library internal")
}
