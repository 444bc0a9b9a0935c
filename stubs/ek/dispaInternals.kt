// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package ek

/** Gives a measurement setting's value. */
interface f_2 {
    fun zza(): Any?
}

/** Gives a measurement setting's value. */
interface v {
    fun zza(): Any?
}

/** The measurement flags' store, read before a flag group is loaded. */
class a0_2 {
    companion object {
        @JvmField
        val a = a0_2()
    }
}
