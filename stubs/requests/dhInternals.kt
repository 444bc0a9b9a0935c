// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package requests

/** A call made on a connected client, completing the source it is handed. */
interface ParcelableRequest {
    fun accept(client: Any?, completion: Any?)
}
