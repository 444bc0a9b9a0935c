// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package okhttp3.internal.connection

import okhttp3.Handshake

class ConnectPlan {
    companion object {
        @JvmStatic fun b(handshake: Handshake): Any? = throw UnsupportedOperationException("library internal")
    }
}
