// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package wallet

import android.os.Binder
import android.os.Bundle
import tasks.CompletionSource

open class WalletServiceClient {
    open fun service(): Any? = null
    open fun requestBundle(): Bundle = Bundle()
}

abstract class WalletService : com.google.android.gms.internal.measurement.y_2()

class ReadyCallback(val kind: Int, @JvmField val taskSource: CompletionSource) : Binder()
