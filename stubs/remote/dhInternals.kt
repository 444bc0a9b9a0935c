// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package remote

/** A client of a remote service: [getService] gives the service's proxy. */
interface RemoteClient {
    fun getService(): Any?
}
