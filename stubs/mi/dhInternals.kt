// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package mi

import android.os.IBinder

/** Argument and state checks. */
object b0_2 {
    @JvmStatic
    fun h(value: Any?): Any = value ?: throw NullPointerException("null reference")

    @JvmStatic
    fun i(value: Any?, message: String): Any = value ?: throw NullPointerException(message)

    @JvmStatic
    fun k(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }

    @JvmStatic
    fun a(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun c(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) throw IllegalArgumentException(String.format(format, *args))
    }
}

/** A remote call's cancel token. */
interface l_2

/** A cancel token held by another process, reached through [a] under the interface name [b]. */
class p0_2(@JvmField val a: IBinder, @JvmField val b: String, @JvmField val kind: Int) : l_2
