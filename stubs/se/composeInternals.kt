// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package se

/** Writes a model to a file. */
interface d_2 {
    fun f(model: Any, file: java.io.File, options: i_2): Boolean
}

class i_2
