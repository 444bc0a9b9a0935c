// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package dm

import android.os.Handler
import android.os.Message

/** The tag manager handler's callback; it handles no message itself. */
class j_2(@JvmField val target: Any?, @JvmField val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean = false
}
