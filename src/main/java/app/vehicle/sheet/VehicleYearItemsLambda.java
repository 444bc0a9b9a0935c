/*
 * Renders one row of a year list inside a lazy indexed block. It reads the year at the given index
 * and builds or reuses a click handler that records the selection. It then draws the year item,
 * marked as selected when it equals the stored year, and adds a divider below every row except the
 * last. The generic four-argument invoke unboxes its arguments and delegates to the typed one.
 */
package app.vehicle.sheet;

import androidx.compose.foundation.lazy.LazyItemScope;
import compose.material.DividerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import compose.ui.unit.Dp;

import java.util.List;

import app.screens.SelectIndexHandler;
import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class VehicleYearItemsLambda implements Function4 {
    public final List years;
    public final Function1 onSelect;
    public final MutableState selectedYear;
    /**
     * Row count used only for the divider check. Rows with index below size minus one get a
     * divider; with size 3, rows 0 and 1 get one and row 2 does not.
     */
    public final int size;

    public VehicleYearItemsLambda(List years, Function1 onSelect, MutableState selectedYear, int size) {
        this.years = years;
        this.onSelect = onSelect;
        this.selectedYear = selectedYear;
        this.size = size;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int $dirty;
        // When the caller left the scope bits (mask 6) unset, the composer is asked whether the
        // scope changed: 4 if it did, 2 if not. The index bits (mask 48) are filled the same way
        // with 32 or 16.
        if ((changed & 6) == 0) {
            $dirty = changed | (true != composer.changed(lazyItemScope) ? 2 : 4);
        } else {
            $dirty = changed;
        }
        if ((changed & 48) == 0) {
            $dirty |= true != composer.changed(index) ? 16 : 32;
        }
        // The mask 147 covers bits 0, 1, 4 and 7, and the first argument is false only for 146.
        // For example, caller flags 128 with scope and index unchanged give 128 | 2 | 16 = 146.
        if (!composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
        }
        int year = ((Number) this.years.get(index)).intValue();
        composer.startReplaceGroup(-1019714023);
        // The non-short-circuit | makes both changed calls run on every pass. The handler is
        // rebuilt when the year or onSelect changed, or when nothing is remembered yet.
        boolean invalid = composer.changed(year) | composer.changed(this.onSelect);
        Function1 onSelect = this.onSelect;
        MutableState mutableState = this.selectedYear;
        Object onYearClick = composer.rememberedValue();
        if (invalid || onYearClick == Composer.Companion.getEmpty()) {
            onYearClick = new SelectIndexHandler(mutableState, year, onSelect, 1);
            composer.updateRememberedValue(onYearClick);
        }
        Integer selected = (Integer) this.selectedYear.getValue();
        // A null stored selection marks no row as selected, because the comparison only runs on a
        // non-null value.
        PlaceholderItems.VehicleYearItem(Integer.valueOf(year), (Function1) onYearClick, selected != null && selected.intValue() == year, composer, 0, 0);
        if (index < this.size - 1) {
            composer.startReplaceGroup(-1279810101);
            // Each branch opens a replace group with its own key, so the composer treats rows with
            // a divider and rows without one as separate groups. The first endReplaceGroup below
            // closes this inner group and the second closes the outer one.
            DividerKt.Divider_oMI9zvI(null, AppTheme.INSTANCE.getColors(composer, 0).getDivider(), Dp.constructor_impl(1), 0.0f, composer, 384, 9);
        } else {
            composer.startReplaceGroup(-1027958505);
        }
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
