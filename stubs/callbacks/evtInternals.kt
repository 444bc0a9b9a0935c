// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package callbacks

import android.os.Binder
import client.CallbackTarget
import tasks.CompletionSource

/** The service class whose meta-data lists the component registrars. */
class DiscoveryTarget(@JvmField val serviceClass: Any?)

/** The binder a remote call answers through; the answer completes [source]. */
class StatusCallbackBinder(@JvmField val target: CallbackTarget?, @JvmField val source: CompletionSource?) : Binder()
