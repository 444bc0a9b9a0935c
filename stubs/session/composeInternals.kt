// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package session

/** What a session handle closes. */
interface SessionController {
    fun close(cancelled: Boolean, cause: Throwable?)
}

/** A handle on an open session; closing it hands on to its [controller]. */
class SessionHandleImpl(@JvmField val controller: SessionController)
