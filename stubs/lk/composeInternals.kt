// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package lk

/** Builds one value. */
interface f_2 {
    fun d(): Any
}
