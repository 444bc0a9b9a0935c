/*
 * A Compose restart lambda that captures every argument of ParkingMonthlyMigrateResume and calls
 * it again with the composer it receives. The summary, plans, items, index, order and callbacks
 * are stored exactly as given, while the change flags are adjusted before each call.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParkingMonthlyMigrateResumeLambda implements Function2 {

    public final Modifier modifier;
    public final MigrateSummaryResponse summary;
    public final MonthlyParkingPlans plans;
    public final List items;
    public final int index;
    public final MonthlyParkingOrder order;
    public final Function1 onSelect;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    /**
     * The change flags come in two words, changedFlags and changedFlags2, together with one word
     * of default flags. They are kept separate because the composable takes more parameters than
     * one word covers.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * Parameters are stored one to one. The callbacks are not called here, only passed on when
     * invoke runs.
     */
    public ParkingMonthlyMigrateResumeLambda(Modifier modifier, MigrateSummaryResponse summary, MonthlyParkingPlans plans, List items, int index, MonthlyParkingOrder order, Function1 onSelect, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, Function0 onAction5, int changedFlags, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.summary = summary;
        this.plans = plans;
        this.items = items;
        this.index = index;
        this.order = order;
        this.onSelect = onSelect;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Only the first word gets bit 0 set before updateChangedFlags: a changedFlags of 0
        // becomes 1, while changedFlags2 goes through unchanged.
        int c0 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int c1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        // defaultFlags is passed straight through, so parameters that used defaults the first time
        // still use them on each recomposition.
        MigrationSummaryKt.ParkingMonthlyMigrateResume(modifier, summary, plans, items, index, order, onSelect, onAction1, onAction2, onAction3, onAction4, onAction5, composer, c0, c1, defaultFlags);
        return Unit.INSTANCE;
    }
}
