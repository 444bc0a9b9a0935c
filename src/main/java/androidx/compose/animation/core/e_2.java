/*
 * Supplies a no-argument callback that returns the result of one of two calls on the held
 * receiver, chosen by mode.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

import qv.f0_2;

public final class e_2 implements Function0 {
    public final Object receiver;
    public final int mode;

    public e_2(Object receiver, int mode) {
        this.mode = mode;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return InfiniteTransition$run$1$1.g((f0_2) this.receiver);
            // Every nonzero mode lands here, so the receiver must then be a
            // SeekableTransitionState.
            default:
                return SeekableTransitionState.a((SeekableTransitionState) this.receiver);
        }
    }
}
