/*
 * Implements a one-argument function whose behaviour depends on kind. Kind 0 reads the argument as
 * a Long frame time and passes it, with the captured ref, threshold, animation, state and
 * callback, to SuspendAnimationKt.a. Any other kind reads the argument as LayoutCoordinates and
 * passes it, with a density, the threshold and three mutable states, to MessageListKt.l. The
 * fields are untyped, so each branch casts them, and a kind that does not match the values the
 * fields hold throws ClassCastException.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import io.intercom.android.sdk.m5.conversation.ui.components.MessageListKt
import kotlin.jvm.internal.Ref

/**
 * Runs an animation frame (kind 0) or handles a layout change (other kinds) with the captured values.
 */
class AnimationOrLayoutLambda(
    val threshold: Float,
    val kind: Int,
    val animationState: State<*>?,
    val ref: Any?,
    val animation: Any?,
    val callback: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kind 0 returns what a returns. In the other branch, ref holds the Density, and
        // animation, animationState and callback each hold a MutableState.
        return when (kind) {
            0 -> {
                val ref = this.ref as Ref.ObjectRef<*>
                val animation = this.animation as Animation<*, *>
                val animationState = this.animationState as AnimationState<*, *>
                val callback = this.callback as Function1<*, *>
                val frameTime = p1 as Long
                SuspendAnimationKt.a(ref, threshold, animation, animationState, callback, frameTime)
            }
            else -> {
                val density = ref as Density
                val firstState = animation as MutableState<*>
                val secondState = animationState as MutableState<*>
                val thirdState = callback as MutableState<*>
                val coordinates = p1 as LayoutCoordinates
                MessageListKt.l(density, threshold, firstState, secondState, thirdState, coordinates)
            }
        }
    }
}
