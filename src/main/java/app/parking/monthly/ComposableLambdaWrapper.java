/*
 * Adapts a lazy-list item body to a function of scope, Composer and changed flags, carrying two
 * captured objects and an item index. kind is fixed at construction and decides which body runs,
 * and so which types first and second must hold.
 */
package app.parking.monthly;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.pager.scroll.ColumnStringComponents;

import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambdaWrapper implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;

    public ComposableLambdaWrapper(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // kind selects which lazy item body this instance forwards to
        switch (this.kind) {
            case 0:
                // The casts happen only here, so a mismatched first or second fails with
                // ClassCastException when the item is composed, not when the wrapper is built.
                return MigrationSummaryKt.summaryItem((Function0) this.first, (MigrateSummaryResponse) this.second, this.index, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ColumnStringComponents.insurerItem((Insurer) this.first, (Function2) this.second, this.index, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
