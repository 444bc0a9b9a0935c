// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package time

/** The wall clock. */
class DefaultClock private constructor() {
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    companion object {
        @JvmField
        val INSTANCE = DefaultClock()
    }
}
