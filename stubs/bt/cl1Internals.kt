// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package bt

/** The timeouts of one request, in milliseconds (null: none set); [timeout] is the socket timeout. */
class RequestConfig(@JvmField val connectTimeoutMillis: Long? = null, socketTimeoutMillis: Long? = null) :
    ConfigEntry(socketTimeoutMillis)

/** The client was used after it was closed. */
class k0_2(message: String?, kind: Int) : IllegalStateException(message)
