// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package y

/** The supported surface combinations, by camera id ([b]). */
class b0_2 {
    @JvmField val b: MutableMap<String, c1_2> = HashMap()
}

/** One camera's surface combinations: the size definition of a format ([l]) and the specs of a set of surfaces ([j]). */
interface c1_2 {
    fun l(format: Int): Any?
    fun j(
        cameraMode: Int, attached: List<Any?>, resolutions: Map<Any?, Any?>, hasVideo: Boolean,
        special: Boolean, strict: Boolean
    ): Specs

    /** Specs by new config ([a]) and by attached surface ([b]); [c] the highest frame rate. */
    class Specs(@JvmField val a: Map<Any?, Any?>, @JvmField val b: Map<Any?, Any?>, @JvmField val c: Int)
}

/** The camera's stream configuration. */
class e0_2
