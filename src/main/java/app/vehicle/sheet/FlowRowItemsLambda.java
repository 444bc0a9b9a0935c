/*
 * Passes a list and a snapshot state list into PlaceholderItems content, for either a flow row or
 * a lazy list, depending on the kind fixed at construction.
 */
package app.vehicle.sheet;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class FlowRowItemsLambda implements Function3 {
    public final int kind;
    public final List items;
    public final SnapshotStateList stateList;

    public FlowRowItemsLambda(List list, SnapshotStateList snapshotStateList, int i) {
        this.kind = i;
        this.items = list;
        this.stateList = snapshotStateList;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The scope argument is cast to match the chosen target. Kind 0 must only be invoked with
        // a FlowRowScope and every other kind with a LazyItemScope, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return PlaceholderItems.flowRowItemsContent(this.items, this.stateList, (FlowRowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return PlaceholderItems.lazyItemsContent(this.items, this.stateList, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
