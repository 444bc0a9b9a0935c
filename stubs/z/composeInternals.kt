// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package z

/** A camera device wrapper of API 28 and up. */
class l_2(val device: android.hardware.camera2.CameraDevice, val extra: Any?)

/** A handler-backed executor. */
class m(val handler: android.os.Handler) : java.util.concurrent.Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
