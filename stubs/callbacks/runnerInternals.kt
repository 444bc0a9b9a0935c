// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package callbacks

/** Why a request failed. */
class CallbackError(@JvmField val message: String?)

/** Hears a request's result or its error. */
interface DefaultResultCallback {
    fun onResult(result: Any?)
    fun onError(error: CallbackError)
}
