/*
 * Adapts one of four plan-sheet content functions from PlanReminderSheets to Function3, so it can
 * be used as a padding-aware Compose slot. The captured plans object goes to whichever function
 * the index selects, together with the padding, Composer and changed flags.
 */
package app.parking.monthly;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;

import kotlin.jvm.functions.Function3;

public final class PlanPaddingLambda implements Function3 {
    public final int index;
    public final MonthlyParkingPlans plans;

    public PlanPaddingLambda(MonthlyParkingPlans plans, int index) {
        this.index = index;
        this.plans = plans;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int index = this.index;
        PaddingValues paddingValues = (PaddingValues) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Integer) p3).intValue();
        // Index 0 is the header, 1 the body, 2 the sheet and any other value the footer. The casts
        // above run first, so wrongly typed arguments throw whatever the index.
        switch (index) {
            case 0:
                return PlanReminderSheets.plansHeaderContent(this.plans, paddingValues, composer, intValue);
            case 1:
                return PlanReminderSheets.plansBodyContent(this.plans, paddingValues, composer, intValue);
            case 2:
                return PlanReminderSheets.plansSheetContent(this.plans, paddingValues, composer, intValue);
            default:
                return PlanReminderSheets.plansFooterContent(this.plans, paddingValues, composer, intValue);
        }
    }
}
