// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.presenter

/** A list adapter whose [c] reloads its content. */
class s0_2(@JvmField val c: Loader) {
    interface Loader {
        fun C(refresh: Boolean)
    }
}

/** Retries a failed load ([retry]) or reloads ([j]). */
interface u2_2 {
    fun retry()
    fun j()
}

/** A state value handed to a shared flow. */
interface y2_2
