// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package mn

/** A subscriber; [a] says whether it wants data. */
class i_2(@JvmField val a: Subscriber) {
    class Subscriber(private val wanted: Boolean) {
        fun k(): Boolean = wanted
    }
}
