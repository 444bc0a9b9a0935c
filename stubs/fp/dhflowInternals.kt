// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package fp

import kotlin.coroutines.Continuation

/** Starts listening to the app's lifecycle: [a] is the app, [b] the settings that say whether to. */
class o_2(@JvmField val a: App, @JvmField val b: Settings) {
    /** The app: [a] readies it, [j] holds its listeners. */
    class App {
        @JvmField
        val j: MutableList<Any?> = ArrayList()

        fun a() {}
    }

    /** Two sources of the enabled flag ([a] local, [b] remote); [b] with a continuation loads them. */
    class Settings(@JvmField val a: Source, @JvmField val b: Source) {
        fun b(completion: Continuation<*>): Any? = Unit
    }

    /** One source of the enabled flag; null when it says nothing. */
    class Source(private val enabled: Boolean?) {
        fun a(): Boolean? = enabled
    }
}

/** What started a session update; [a] is its time. */
class j0_2(@JvmField val a: Any?) {
    companion object {
        /** A copy of [trigger] with [domain]; the other arguments keep its values. */
        @JvmStatic
        fun a(trigger: j0_2, domain: Any?, b: Any?, c: Any?, mask: Int): j0_2 = j0_2(trigger.a)
    }
}

/** The session state: [e] its store, [b] makes a session from a time, [c] its scope, [h] the last trigger. */
class d1_2(@JvmField val e: Store, @JvmField val b: Maker, @JvmField val c: Scope) {
    @JvmField
    var h: j0_2? = null

    /** Whether [trigger] starts a new session. */
    fun e(trigger: j0_2): Boolean = false

    /** Where session data is kept. */
    class Store {
        fun a(update: Any?, completion: Continuation<*>): Any? = throw UnsupportedOperationException("library internal")
    }

    /** Makes a session ([Session]) for a time. */
    class Maker {
        fun a(time: Any?): Session = throw UnsupportedOperationException("library internal")
    }

    /** A session; [a] is its id. */
    class Session(@JvmField val a: String?)

    /** Where the state's work runs; [e] is its context. */
    class Scope(@JvmField val e: Any?)

    companion object {
        /** Reports [sessionId] with how it was made. */
        @JvmStatic
        fun a(state: d1_2, sessionId: String?, source: z0_2, completion: Continuation<*>): Any? = Unit
    }
}

/** The update a store runs on a state. */
class b1_2(@JvmField val state: d1_2, completion: Continuation<*>?, @JvmField val kind: Int)

/** The work launched for a new session. */
class r0(@JvmField val scope: Any?, @JvmField val domain: Any?, completion: Continuation<*>?)

/** How a session's data was made. */
enum class z0_2 { FALLBACK }

/** A clock: [a] reads the time, whose [Time.c] is the value. */
class i1 {
    fun a(): Time = Time(System.currentTimeMillis())

    class Time(@JvmField val c: Long)
}
