// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package ft

/** A request as the HTTP engine sends it: its address and its timeout settings. */
class RequestContext(val url: String?, private val timeouts: Any?) {
    fun timeoutConfig(): Any? = timeouts
}
