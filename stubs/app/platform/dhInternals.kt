// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.platform

/** Which text recognition model the device has. */
object ModelSupport {
    /** No bundled (thick) model ships with the app. */
    @JvmStatic
    fun hasThickModel(): Boolean = false
}
