/*
 * Adapts a SeekableTransitionState into a one-argument callback that forwards a Long to c when
 * mode is 0 and to b for any other mode, returning that call's result.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

public final class h_2 implements Function1 {
    public final SeekableTransitionState state;
    public final int mode;

    public h_2(SeekableTransitionState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        // A non-Long argument fails here with ClassCastException before any dispatch.
        Long frameTime = (Long) value;

        switch (mode) {
            case 0:
                return SeekableTransitionState.c(this.state, frameTime);
            default:
                return SeekableTransitionState.b(this.state, frameTime);
        }
    }
}
