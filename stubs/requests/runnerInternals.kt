// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package requests

/** A request and the callback that hears its outcome. */
class CallbackRequest(private val callback: Any?) {
    fun getCallback(): Any? = callback
}
