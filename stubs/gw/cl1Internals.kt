// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package gw

/** The settings of a JSON reader and writer. */
class h_2 {
    @JvmField
    var ignoreUnknownKeys: Boolean = false
}
