// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package logging

import android.util.Log

object LogHelpers {
    @JvmStatic
    fun withNumber(number: Int, text: String): String = text + number

    @JvmStatic
    fun logInfo(message: String, value: String?, tag: String) {
        Log.i(tag, message + value)
    }
}
