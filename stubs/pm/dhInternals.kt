// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package pm

/** The wall clock. */
class t_2 {
    fun a(): Long = System.currentTimeMillis()
}
