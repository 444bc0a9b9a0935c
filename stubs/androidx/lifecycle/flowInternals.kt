// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.lifecycle

/** A store owner a lazy initializer reads from. */
interface m1

/** The lazy initializer over an m1; it builds nothing here. */
object b1_2 {
    @JvmStatic
    fun c(owner: m1): Any? = null
}
