/*
 * Gives one Function0 four possible bodies. Each body combines the two captured objects b and c
 * and returns whatever its target returns. The selector stays fixed for the life of the instance.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.TooltipState;

import kotlin.jvm.functions.Function0;

import qv.f0_2;

/**
 * No-argument function that dispatches to one of several lambda bodies selected by {@link #a}.
 */
public final class d_2 implements Function0 {

    public final int a;
    public final Object b;
    public final Object c;

    public d_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.g((Listener) this.b, (AccessibilityManager) this.c);
            case 1:
                // This is the only branch that passes c without a cast, so any object is accepted
                // here.
                return AnchoredDraggableState.e((AnchoredDraggableState) this.b, this.c);
            case 2:
                // b must be an sv.n_2 instance, or the cast throws when invoked.
                return AnimatedShapeKt.a((sv.n_2) this.b, (RoundedCornerShape) this.c);
            default:
                // The default branch covers kind 3 and every other value outside 0 to 2.
                return BasicTooltipKt.c((f0_2) this.b, (TooltipState) this.c);
        }
    }
}
