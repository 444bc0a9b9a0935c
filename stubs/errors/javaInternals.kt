// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package errors

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException

/** A failed call to the map service surfaces as the maps library's unchecked exception. */
object ErrorReporter {
    @JvmStatic
    fun report(e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
}
