// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package analytics

import android.content.Context
import android.util.Log
import android.util.Size
import java.io.IOException

/** A tag manager network answer that says the service is unavailable (503). */
class b3_2(message: String?) : IOException(message)

/** The analytics settings read from XML: app name [a], version [b], log level [c], dispatch period [d], dry run [e] (-1 unset). */
class e0_2 : nj.y_2 {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d: Int = 0
    @JvmField var e: Int = 0
}

/** A value bound to a name in a tag manager scope. */
interface g3_2

/** The tag manager: its context [a]; [l] tags its timeout messages. */
class m1(@JvmField val a: Context) {
    companion object {
        @JvmField val l: Any = Any()
    }
}

/** The tag manager's log. */
object u1 {
    @JvmStatic
    fun r(message: String, error: Throwable?) {
        Log.e("GoogleTagManager", message, error)
    }
}

/** Receives the settings of an XML configuration by kind: strings [b], booleans [l], integers [t], string pairs [T]. */
interface z_2 {
    fun b(b: String?, cence: String?)
    fun l(b: String?, x: Boolean)
    fun t(i7_1: Int, b: String?)
    fun T(s: String?, s1: String?)
    fun zza(): nj.y_2
}

/** The supported output sizes of a camera, cropped to [cropSize] when it is set. */
class CameraSizes(@JvmField val cameraInfo: l0.b0_2, @JvmField val cropSize: Size?) {
    /** The sizes a use case config can take; none are known without the camera's stream tables. */
    fun o(config: task.q2_2): List<Size> = emptyList()
}

/** The size lists of a camera (DispatchHolder's resolution step). */
fun z2(cameraInfo: l0.b0_2, cropSize: Size?): CameraSizes = CameraSizes(cameraInfo, cropSize)
