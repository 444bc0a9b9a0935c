// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package util

import com.google.android.gms.common.api.Status
import tasks.CompletionSource

object StateCheck {
    @JvmStatic
    fun check(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}

object TaskResults {
    @JvmStatic
    fun setResult(status: Status, value: Any?, source: CompletionSource?) {
        if (status.isSuccess) source?.setResult(value) else source?.setException(RuntimeException(status.toString()))
    }
}

object ThreadCheck {
    @JvmStatic
    fun verify() {}
}
