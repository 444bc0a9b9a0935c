// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package i9

/** Holds the tag [a]. */
class f_2 {
    companion object {
        @JvmField
        val a: String = "ConstraintTracker"
    }
}
