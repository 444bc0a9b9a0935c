/*
 * Calls ParkingMonthlySelectPlan again with the captured plans, callback and flag ints whenever
 * Compose invokes this object with a Composer and an int.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectPlanContentLambda implements Function2 {
    public final int changed;
    public final Function1 callback;
    public final int defaults;
    public final int index;
    public final MonthlyParkingPlans plans;

    public SelectPlanContentLambda(MonthlyParkingPlans plans, Function1 callback, int changed, int defaults, int index) {
        this.index = index;
        this.plans = plans;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int index = this.index;
        Composer composer = (Composer) p1;
        // The incoming int is only checked for null: both getClass and intValue throw on null, and
        // its value is never used.
        Integer value = (Integer) p2;
        // Both index paths make the same call, so the index only changes how the null check is
        // written.
        switch (index) {
            case 0: {
                value.getClass();
                // The lowest bit of the stored mask is set before it is normalized; for example, a
                // changed value of 0 becomes 1. The incoming int is not used for this, and
                // defaults stays as captured.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlanReminderSheets.ParkingMonthlySelectPlan(this.plans, this.callback, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                value.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlanReminderSheets.ParkingMonthlySelectPlan(this.plans, this.callback, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
