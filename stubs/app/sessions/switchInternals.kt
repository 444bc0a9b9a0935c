// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.sessions

/** Makes a new session id each time it is asked. */
class SessionGenerator {
    fun generate(previous: Any?): String = java.util.UUID.randomUUID().toString()
}

/** Owns the store of the current session. */
class SessionStoreOwner {
    @JvmField
    val sessionGenerator = SessionGenerator()
}

/** The stored state of a session. */
data class SessionSnapshot(val sessionId: Any?, val backgroundTime: Any?, val processDataMap: Any?)
