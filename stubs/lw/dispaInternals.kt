// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package lw

/** A `when` that met none of its branches. */
fun i_2.r(): Nothing = throw NoWhenBranchMatchedException()
