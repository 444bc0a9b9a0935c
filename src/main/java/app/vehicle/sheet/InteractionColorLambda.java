/*
 * Captures two colors, an interaction source and two mutable states. Each call forwards them,
 * together with the content lambda and Composer it receives, to one of two FileTabsView
 * composables chosen by kind.
 */
package app.vehicle.sheet;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class InteractionColorLambda implements Function3 {
    public final long color;
    public final MutableInteractionSource interactionSource;
    public final MutableState firstState;
    public final long secondColor;
    public final MutableState secondState;
    public final int kind;

    public InteractionColorLambda(long color, MutableInteractionSource mutableInteractionSource, MutableState firstState, long secondColor, MutableState secondState, int i) {
        this.kind = i;
        this.color = color;
        this.interactionSource = mutableInteractionSource;
        this.firstState = firstState;
        this.secondColor = secondColor;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object content, Object composer, Object changed) {
        // Kind 0 calls interactionColorContent and every other value calls
        // interactionColorPressedContent. The first argument must be a Function2 and the third an
        // Integer, because both are cast without checks.
        switch (this.kind) {
            case 0:
                return FileTabsView.interactionColorContent(this.color, this.interactionSource, this.firstState, this.secondColor, this.secondState, (Function2) content, (Composer) composer, ((Integer) changed).intValue());
            default:
                return FileTabsView.interactionColorPressedContent(this.color, this.interactionSource, this.firstState, this.secondColor, this.secondState, (Function2) content, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
