/*
 * Forwards a (Composer, Int) call, together with the captured MonthlyParkingPlans, to one of four
 * static callbacks in GridItemComposables. The variant decides which one runs: 0 the grid, 1 the
 * list, 2 the header, and any other value the footer.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;

import kotlin.jvm.functions.Function2;

public final class MonthlyPlansLambda implements Function2 {
    public final int variant;
    public final MonthlyParkingPlans plans;

    public MonthlyPlansLambda(MonthlyParkingPlans plans, int variant) {
        this.variant = variant;
        this.plans = plans;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;

        Composer composer = (Composer) obj;
        // Unboxing through Number accepts any boxed numeric flag. A null second argument throws
        // NullPointerException here, before any callback runs.
        int intValue = ((Number) obj2).intValue();
        switch (variant) {
            case 0:
                return GridItemComposables.PlanCardsGrid$lambda$15(plans, composer, intValue);
            case 1:
                return GridItemComposables.PlanCardsList$lambda$19(plans, composer, intValue);
            case 2:
                return GridItemComposables.PlanCardsHeader$lambda$24$lambda$23(plans, composer, intValue);
            default:
                return GridItemComposables.PlanCardsFooter$lambda$44$lambda$40$lambda$39(plans, composer, intValue);
        }
    }
}
