/*
 * Adapts two composable content functions in FileTabsView to Kotlin's two-argument function type
 * and captures a color and two mutable states for them; the kind fixed at construction decides
 * which one each invocation calls.
 */
package app.vehicle.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class ColorStateLambda implements Function2 {
    public final long color;
    public final MutableState firstState;
    public final MutableState secondState;
    public final int kind;

    public ColorStateLambda(long color, MutableState firstState, MutableState secondState, int i) {
        this.kind = i;
        this.color = color;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 0 selects colorStateContent. Any other kind, not only 1, falls through to the
        // selected variant.
        switch (this.kind) {
            case 0:
                return FileTabsView.colorStateContent(this.color, this.firstState, this.secondState, (Composer) composer, ((Integer) changed).intValue());
            default:
                return FileTabsView.colorStateSelectedContent(this.color, this.firstState, this.secondState, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
