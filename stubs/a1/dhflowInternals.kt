// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package a1

/** A source whose [u] loads its value (or suspends). */
class c0_2 {
    fun u(): Any? = throw UnsupportedOperationException("library internal")
}
