// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package h9

/** A constraint tracker: [a] is its controller. */
class b_2(@JvmField val a: Controller) {
    /** [d] is its lock, [f] its listeners, [e] the current state; [f] reads the state, [j] starts tracking. */
    class Controller {
        @JvmField
        val d = Any()

        @JvmField
        val f: LinkedHashSet<Any?> = LinkedHashSet()

        @JvmField
        var e: Any? = null

        fun f(): Any? = null

        fun j() {}
    }
}

/** The listener that hands the tracker's states to a producer. */
class a_2(@JvmField val tracker: b_2, @JvmField val producer: sv.y_2) {
    fun a(state: Any?) {}
}
