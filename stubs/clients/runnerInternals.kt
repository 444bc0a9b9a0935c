// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package clients

/** A client bound to a remote service. */
open class BaseClient(private val service: Any?) {
    fun getService(): Any? = service
}
