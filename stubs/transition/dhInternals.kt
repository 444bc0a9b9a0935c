// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package transition

import android.graphics.RectF

/** The scales and sizes of a fit-mode step of a container transform. */
class FitModeResult(
    @JvmField val startScale: Float, @JvmField val endScale: Float, @JvmField val currentStartWidth: Float,
    @JvmField val currentStartHeight: Float, @JvmField val currentEndWidth: Float, @JvmField val currentEndHeight: Float
)

/** How the start and end views fit while a container transforms. */
interface FitModeEvaluator {
    fun evaluate(
        fraction: Float, scaleStartFraction: Float, scaleEndFraction: Float, startWidth: Float, startHeight: Float,
        endWidth: Float, endHeight: Float
    ): FitModeResult

    fun shouldMaskStartBounds(result: FitModeResult): Boolean
    fun applyMask(bounds: RectF, maskMultiplier: Float, result: FitModeResult)
}

/** Transition math. */
object TransitionMath {
    /** [start] to [end] as [fraction] goes from [startFraction] to [endFraction]; without overshoot it stays within them. */
    @JvmStatic
    fun lerp(start: Float, end: Float, startFraction: Float, endFraction: Float, fraction: Float, allowOvershoot: Boolean): Float {
        if (!allowOvershoot) {
            if (fraction < startFraction) return start
            if (fraction > endFraction) return end
        }
        return start + (fraction - startFraction) / (endFraction - startFraction) * (end - start)
    }
}
