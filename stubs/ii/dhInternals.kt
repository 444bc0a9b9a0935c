// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package ii

/** A feature the remote service offers: its name [a] and version [U]. */
class c_2(@JvmField val a: String, private val version: Long) {
    fun U(): Long = version
}
