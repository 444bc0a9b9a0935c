package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * One Function1 shared by two call sites. The value of kind decides how receiver, the three extras
 * and p1 are cast, so they must match that branch.
 */
class DispatchingLambda(
    val receiver: Any?,
    val extra: Any?,
    val extra2: Any?,
    val extra3: Any?,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Every kind other than 0 takes the InfiniteTransition path, so p1 must then be a Long.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> `Animatable$runAnimation$2`.f(
            receiver as Animatable<*, *>,
            extra as AnimationState<*, *>,
            extra2 as kotlin.jvm.functions.Function1<*, *>,
            extra3 as Ref.BooleanRef,
            p1 as androidx.compose.animation.core.AnimationScope<*, *>,
        )
        else -> `InfiniteTransition$run$1$1`.f(
            receiver as MutableState<*>,
            extra as InfiniteTransition,
            extra2 as Ref.FloatRef,
            extra3 as CoroutineScope,
            p1 as Long,
        )
    }
}
