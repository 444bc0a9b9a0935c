/*
 * Casts the untyped receiver, composer and changed arguments to their Compose types. It then
 * passes them, with the two maps captured at construction, to one of ButtonClickHandler's content
 * methods.
 */
package app.labs;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.Map;

import kotlin.jvm.functions.Function3;

/**
 * Forwards row content (kind 0) or lazy item content (any other kind)
 * to ButtonClickHandler with the captured maps.
 */
public final class DispatchingFunction3 implements Function3 {

    public final int kind;

    public final Map labels;

    public final SnapshotStateMap states;

    /**
     * Arguments arrive as (kind, states, labels), but both handlers take labels first, so keep
     * that order straight when adding callers.
     */
    public DispatchingFunction3(final int kind,
                                final SnapshotStateMap states,
                                final Map labels) {
        this.kind = kind;
        this.labels = labels;
        this.states = states;
    }

    @Override
    public final Object invoke(final Object receiver,
                               final Object composer,
                               final Object changedCode) {
        // Only kind 0 takes the row path; every other value falls to default. A receiver of the
        // wrong scope type, or a changed value that is not an Integer, throws ClassCastException.
        switch (kind) {
            case 0 -> {
                final RowScope target = (RowScope) receiver;
                final Composer composer2 = (Composer) composer;
                final int changed = ((Integer)changedCode).intValue();
                return ButtonClickHandler.rowContent(this.labels, this.states, target, composer2, changed);
            }
            default -> {
                final LazyItemScope target = (LazyItemScope) receiver;
                final Composer composer2 = (Composer) composer;
                final int changed = ((Integer)changedCode).intValue();
                return ButtonClickHandler.lazyContent(this.labels, this.states, target, composer2, changed);
            }
        }

    }
}
