// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package clientbase

/** A client of a Play service; no service is connected here. */
open class BaseClient {
    open fun getService(): Any? = null
}
