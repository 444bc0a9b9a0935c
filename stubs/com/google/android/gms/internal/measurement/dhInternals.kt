// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.android.gms.internal.measurement

import android.os.Handler
import android.os.Looper

/** A handler on the tag manager's looper; its timeout messages are sent and removed by token. */
open class j0_2(looper: Looper, callback: Handler.Callback?) : Handler(looper, callback)

/** Holds a location listener for a location request. */
class l4_2

/** A measurement flag; [b] is its value (the default, as no flag service is here). */
class MeasurementFlag(private val value: Any?) {
    fun b(): Any? = value
}

/** Holds a flag group object [a]. */
class FlagHolder<T>(@JvmField val a: T)

/** Loads a flag group on first use; [get] returns it. */
class FlagGroupLoader<T>(@JvmField val a: FlagHolder<T>) {
    fun get(): T = a.a
}

/** The flags read by the measurement settings' kinds 8 to 12, 14 to 16 and 18. */
class h7_2 {
    companion object {
        @JvmField val d = MeasurementFlag(0L)
        @JvmField val e = MeasurementFlag("")
        @JvmField val j = MeasurementFlag(0L)
        @JvmField val n = MeasurementFlag("")
        @JvmField val w = MeasurementFlag(0L)
        @JvmField val P = MeasurementFlag(0L)
        @JvmField val h0 = MeasurementFlag(0L)
        @JvmField val m0 = MeasurementFlag(0L)
        @JvmField val t0 = MeasurementFlag(0L)
    }
}

/** Loads the group of [h7_2]. */
class g7_2 {
    companion object {
        @JvmField val b = FlagGroupLoader(FlagHolder(h7_2()))
    }
}

/** A boolean flag group ([a]). */
class l7_2 {
    companion object {
        @JvmField val a = MeasurementFlag(false)
    }
}

/** Loads the group of [l7_2]. */
class k7_2 {
    companion object {
        @JvmField val b = FlagGroupLoader(FlagHolder(l7_2()))
    }
}

/** A boolean flag group ([a]). */
class d8_2 {
    companion object {
        @JvmField val a = MeasurementFlag(false)
    }
}

/** Loads the group of [d8_2]. */
class c8_2 {
    companion object {
        @JvmField val b = FlagGroupLoader(FlagHolder(d8_2()))
    }
}

/** A string flag group ([f]). */
class f8_2 {
    companion object {
        @JvmField val f = MeasurementFlag("")
    }
}

/** Loads the group of [f8_2]. */
class e8_2 {
    companion object {
        @JvmField val b = FlagGroupLoader(FlagHolder(f8_2()))
    }
}

/** A boolean flag group ([d]). */
class h8_2 {
    companion object {
        @JvmField val d = MeasurementFlag(false)
    }
}

/** Loads the group of [h8_2]. */
class g8_2 {
    companion object {
        @JvmField val b = FlagGroupLoader(FlagHolder(h8_2()))
    }
}
