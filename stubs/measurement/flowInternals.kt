// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package measurement

import android.os.Bundle
import android.os.RemoteException

/** The remote end of an event listener. */
interface EventReceiver {
    @Throws(RemoteException::class)
    fun onEvent(i: Long, bundle: Bundle?, str: String?, str2: String?)
}
