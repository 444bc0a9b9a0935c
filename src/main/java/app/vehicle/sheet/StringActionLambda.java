/*
 * Captures a title, body text, a mutable state, two actions and a color, and hands them with the
 * Composer to one of two FileTabsView composables chosen by kind.
 */
package app.vehicle.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringActionLambda implements Function2 {
    public final String title;
    public final String text;
    public final MutableState state;
    /**
     * Both actions are forwarded without being called here; the target composable decides which
     * one runs and when.
     */
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final long color;
    public final int kind;

    public StringActionLambda(String title, String text, MutableState state, Function0 firstAction, Function0 secondAction, long color, int i) {
        this.kind = i;
        this.title = title;
        this.text = text;
        this.state = state;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 0 selects stringActionContent and any other kind selects
        // stringActionDismissContent. The changed argument must be a boxed Integer.
        switch (this.kind) {
            case 0:
                return FileTabsView.stringActionContent(this.title, this.text, this.state, this.firstAction, this.secondAction, this.color, (Composer) composer, ((Integer) changed).intValue());
            default:
                return FileTabsView.stringActionDismissContent(this.title, this.text, this.state, this.firstAction, this.secondAction, this.color, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
