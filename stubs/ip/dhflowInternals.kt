// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package ip

import kotlin.coroutines.Continuation

/** Remote settings: [e] stores them, [a] tells the time; [g] is the cache duration stored when none was fetched (none: 0). */
class c_2(@JvmField val e: Store, @JvmField val a: Any?) {
    class Store {
        fun c(settings: h_2, completion: Continuation<*>): Any? = throw UnsupportedOperationException("library internal")
    }

    companion object {
        @JvmField
        val g: Int = 0
    }
}

/** The parsed settings. */
class h_2(@JvmField val enabled: Boolean?, @JvmField val sampleRate: Double?, @JvmField val timeout: Int?, @JvmField val cacheDuration: Int, @JvmField val updatedAt: Any?)

/** A sink that hands values on to a collector. */
class l_2(@JvmField val collector: Any?, @JvmField val kind: Int)
