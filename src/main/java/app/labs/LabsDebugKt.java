package app.labs;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Bodies of the selectable list's slot lambdas: each draws the options with the composer it is handed. */
public final class LabsDebugKt {
    private LabsDebugKt() {
    }

    /** The options inside a column. */
    public static Unit selectableColumnContent(List items, Function1 onSelect, boolean enabled, ColumnScope scope,
                                               Composer composer, int changed) {
        SelectableOptionsKt.SelectableOptions(items, onSelect, enabled, composer, 0);
        return Unit.INSTANCE;
    }

    /** The options as one item of a lazy list. */
    public static Unit selectableItemContent(List items, Function1 onSelect, boolean enabled, LazyItemScope scope,
                                             Composer composer, int changed) {
        SelectableOptionsKt.SelectableOptions(items, onSelect, enabled, composer, 0);
        return Unit.INSTANCE;
    }
}
