// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package g9

/** A flow step with its item [c_2]. */
class c_2

/** Hands an item on to a collector. */
class g_2 {
    fun e(owner: k9.o_2, item: c_2): Any? = throw UnsupportedOperationException("library internal")
}
