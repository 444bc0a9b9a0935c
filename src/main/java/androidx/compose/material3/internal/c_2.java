/*
 * Holds two captured objects and a selector so one Function1 can serve four single-argument
 * callbacks: an accessibility listener setup, a tooltip reacting to focus state, and two
 * text-field drawing steps. Each call casts b, c and the argument, then returns the target's
 * result.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.material3.TooltipState;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

import qv.f0_2;

/**
 * One-argument function that dispatches to one of several lambda bodies selected by {@link #a}.
 */
public final class c_2 implements Function1 {

    public final int a;
    public final Object b;
    public final Object c;

    public c_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.a) {
            case 0:
                // p1 must be an androidx.lifecycle.s_2 instance; the listener and the
                // accessibility manager both come from the constructor.
                return AccessibilityServiceStateProvider_androidKt.e((Listener) this.b, (AccessibilityManager) this.c, (androidx.lifecycle.s_2) p1);
            case 1:
                f0_2 scope = (f0_2) this.b;
                return BasicTooltipKt.e(scope, (TooltipState) this.c, (FocusState) p1);
            case 2:
                // Cases 2 and 3 share a ColorProducer in c but take different receivers: this case
                // takes an Outline with a DrawScope, the default a Shape with a CacheDrawScope.
                return TextFieldImplKt.c((Outline) this.b, (ColorProducer) this.c, (DrawScope) p1);
            default:
                // Every kind other than 0 to 2, negative values included, reaches this branch.
                return TextFieldImplKt.h((Shape) this.b, (ColorProducer) this.c, (CacheDrawScope) p1);
        }
    }
}
