// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package purchases

/** Whether the SDK logs in-app purchases by itself; it doesn't here. */
object AutoLogging {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
