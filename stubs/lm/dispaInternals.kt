// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package lm

import android.graphics.RectF

/** The scales and current sizes of a container transform's start ([c] x [d]) and end ([e] x [f]) views. */
class d_2(
    @JvmField val a: Float,
    @JvmField val b: Float,
    @JvmField val c: Float,
    @JvmField val d: Float,
    @JvmField val e: Float,
    @JvmField val f: Float
)

/** Fits a container transform's start and end views to the container's size as it changes. */
interface c_2 {
    fun l(p0: Float, p1: Float, p2: Float, p3: Float, p4: Float, p5: Float, p6: Float): d_2

    fun k(destination: RectF?, fraction: Float, source: d_2?)

    fun e(d: d_2?): Boolean
}

object l_2 {
    /**
     * The value between [start] and [end] at [fraction] of the way from [startFraction] to
     * [endFraction]; past either end it is held there unless [overshoot].
     */
    @JvmStatic
    fun d(start: Float, end: Float, startFraction: Float, endFraction: Float, fraction: Float, overshoot: Boolean): Float {
        if (!overshoot) {
            if (fraction <= startFraction) return start
            if (fraction >= endFraction) return end
        }
        return start + (end - start) * (fraction - startFraction) / (endFraction - startFraction)
    }
}
