// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package signin

/** Hears the outcome of a credential request. */
interface CredentialCallback {
    fun onResult(result: Any?)
    fun onError(error: Exception)
}
