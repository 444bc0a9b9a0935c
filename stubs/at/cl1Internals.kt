// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package at

import java.io.IOException

/** The connection was not made within the connect timeout. */
class ConnectTimeoutException(message: String?, cause: Throwable?) : IOException(message, cause)

/** No data moved on the socket within the socket timeout. */
class TimeoutError(message: String?, cause: Throwable?) : IOException(message, cause)
