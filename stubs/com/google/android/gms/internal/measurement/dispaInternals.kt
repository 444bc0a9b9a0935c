// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.android.gms.internal.measurement

private val flagV0 = MeasurementFlag(0L)
private val flagH = MeasurementFlag("")
private val flagU0 = MeasurementFlag("")
private val flagK = MeasurementFlag(0L)
private val flagQ = MeasurementFlag(0L)
private val flagA0 = MeasurementFlag("")
private val flagX = MeasurementFlag(0L)
private val flagF8a = MeasurementFlag(false)
private val flagH8f = MeasurementFlag(false)

/** The flags of [h7_2] that the variant settings read (their defaults, as no flag service is here). */
val h7_2.Companion.v0: MeasurementFlag get() = flagV0
val h7_2.Companion.h: MeasurementFlag get() = flagH
val h7_2.Companion.u0: MeasurementFlag get() = flagU0
val h7_2.Companion.K: MeasurementFlag get() = flagK
val h7_2.Companion.q: MeasurementFlag get() = flagQ
val h7_2.Companion.a0: MeasurementFlag get() = flagA0
val h7_2.Companion.X: MeasurementFlag get() = flagX

/** A boolean flag of [f8_2]. */
val f8_2.Companion.a: MeasurementFlag get() = flagF8a

/** A boolean flag of [h8_2]. */
val h8_2.Companion.f: MeasurementFlag get() = flagH8f

/** A boolean flag group ([a]). */
class n8_2 {
    companion object {
        @JvmField val a = MeasurementFlag(false)
    }
}

/** Loads the group of [n8_2]. */
class m8_2 {
    companion object {
        @JvmField val b = FlagGroupLoader(FlagHolder(n8_2()))
    }
}

/** A boolean flag group ([c]). */
class t7 {
    companion object {
        @JvmField val c = MeasurementFlag(false)
    }
}

/** Loads the group of [t7]. */
class s7_2 {
    companion object {
        @JvmField val b = FlagGroupLoader(FlagHolder(t7()))
    }
}

/** A boolean flag group ([a]). */
class d7_2 {
    companion object {
        @JvmField val a = MeasurementFlag(false)
    }
}

/** Loads the group of [d7_2]. */
class c7_2 {
    companion object {
        @JvmField val b = FlagGroupLoader(FlagHolder(d7_2()))
    }
}
