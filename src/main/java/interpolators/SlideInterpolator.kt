package interpolators

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.cos

/** The slide-to-confirm button's easing: kind 0 starts and ends slowly (accelerate, then decelerate). */
class SlideInterpolator(private val kind: Int) : Interpolator {

    override fun getInterpolation(input: Float): Float = (cos((input + 1) * PI) / 2.0 + 0.5).toFloat()
}
