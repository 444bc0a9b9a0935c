/*
 * Carries three captured objects and a selector so one Function1 can act as a placement block for
 * two anchor-node layouts, a disposable-effect body, a tooltip semantics block, or a text-field
 * size callback. Each call casts the captured values and the single argument, then returns what
 * the chosen target returns.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import qv.f0_2;

/**
 * One-argument function that dispatches to one of several lambda bodies selected by {@link #a}.
 */
public final class q_2 implements Function1 {

    public final int a;
    public final Object b;
    /**
     * Field d holds the constructor's second argument and c its third, the reverse of their letter
     * order. Every branch passes them to targets in b, d, c order, so swapping them breaks each
     * cast.
     */
    public final Object d;
    public final Object c;

    public q_2(Object first, Object second, int kind, Object third) {
        this.a = kind;
        this.b = first;
        this.d = second;
        this.c = third;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.a) {
            case 0:
                // Cases 0 and 1 have the same shape and differ only in the node class expected in
                // d.
                return DraggableAnchorsNode.b((MeasureScope) this.b, (DraggableAnchorsNode) this.d, (Placeable) this.c, (Placeable.PlacementScope) p1);
            case 1:
                return DraggableAnchorsNodeV2.b((MeasureScope) this.b, (DraggableAnchorsNodeV2) this.d, (Placeable) this.c, (Placeable.PlacementScope) p1);
            case 2:
                // b, d and c must be a LifecycleOwner, a Function1 and a Function0, in that order,
                // and p1 the effect scope.
                return AccessibilityServiceStateProvider_androidKt.b((LifecycleOwner) this.b, (Function1) this.d, (Function0) this.c, (DisposableEffectScope) p1);
            case 3:
                return BasicTooltipKt.d((String) this.b, (f0_2) this.d, (TooltipState) this.c, (SemanticsPropertyReceiver) p1);
            default:
                // Reached by kind 4 and by any value outside 0 to 3; p1 must be a Size.
                return TextFieldImplKt.i((TextFieldLabelPosition) this.b, (State) this.d, (MutableState) this.c, (Size) p1);
        }
    }
}
