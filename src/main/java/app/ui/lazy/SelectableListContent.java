/*
 * Function3 adapter that passes the captured items, selection callback and enabled flag to
 * LabsDebugKt. Variant 0 renders them inside a ColumnScope; any other variant renders them as lazy
 * list item content.
 */
package app.ui.lazy;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SelectableListContent implements Function3 {
    public final int variant;
    public final boolean enabled;
    public final Function1 onSelect;
    public final List items;

    /**
     * The constructor takes list, callback, enabled and variant in that order; the callback and
     * the enabled flag are forwarded unchanged on every invocation.
     */
    public SelectableListContent(List list, Function1 function1, boolean enabled, int variant) {
        this.variant = variant;
        this.items = list;
        this.onSelect = function1;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        // The receiver is cast to ColumnScope for variant 0 and to LazyItemScope otherwise, so the
        // caller must supply the matching scope or a ClassCastException follows.
        switch (this.variant) {
            case 0:
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return LabsDebugKt.selectableColumnContent(this.items, this.onSelect, this.enabled, columnScope, composer, intValue);
            default:
                LazyItemScope lazyItemScope = (LazyItemScope) scope;
                Composer itemComposer = (Composer) composerObject;
                int itemChanged = ((Integer) changedObject).intValue();
                return LabsDebugKt.selectableItemContent(this.items, this.onSelect, this.enabled, lazyItemScope, itemComposer, itemChanged);
        }
    }
}
