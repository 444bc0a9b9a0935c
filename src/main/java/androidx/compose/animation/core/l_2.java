/*
 * Wraps a Kotlin function as a one-argument callback: mode 0 treats it as a Function2 and passes
 * an AnimationScope to SuspendAnimationKt.h, and any other mode treats it as a Function1 and
 * passes a Long to SuspendAnimationKt.e.
 */
package androidx.compose.animation.core;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class l_2 implements Function1 {
    /**
     * Held as the common Function supertype; its real arity must match the mode, or the cast in
     * invoke throws.
     */
    public final Function function;
    public final int mode;

    public l_2(Function function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int mode = this.mode;

        switch (mode) {
            case 0:
                return SuspendAnimationKt.h((Function2) this.function, (AnimationScope) value);
            default:
                return SuspendAnimationKt.e((Function1) this.function, (Long) value);
        }
    }
}
