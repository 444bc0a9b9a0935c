/*
 * Feeds a spacing value, a callback and a read-only state into one of two FileTabsView lazy-item
 * composables, using the kind set at construction to choose between them.
 */
package app.vehicle.sheet;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LazyItemSpacingLambda implements Function3 {
    public final float spacing;
    public final Function1 callback;
    public final State state;
    public final int kind;

    public LazyItemSpacingLambda(float spacing, Function1 callback, State state, int i) {
        this.kind = i;
        this.spacing = spacing;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // The scope must be a LazyItemScope and changed must be an Integer. Kind 0 uses
                // the plain variant and any other kind uses the selected one.
                return FileTabsView.lazyItemSpacingContent(this.spacing, this.callback, this.state, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return FileTabsView.lazyItemSpacingSelectedContent(this.spacing, this.callback, this.state, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
