/*
 * Adapts a two-argument function call into one of three static ParkingMonthlyBillingDayActivity
 * callbacks, chosen by the variant fixed at construction. invoke casts the first argument to a
 * Compose Composer and the second to an int through Number, then forwards both along with the
 * captured activity.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;

import kotlin.jvm.functions.Function2;

public final class BillingDayActivityLambda implements Function2 {
    /**
     * Selects the target: 0 is the root callback, 1 is the scaffold callback, and any other value,
     * including negatives, falls through to the toolbar callback.
     */
    public final int variant;
    public final ParkingMonthlyBillingDayActivity activity;

    public BillingDayActivityLambda(ParkingMonthlyBillingDayActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;

        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (variant) {
            case 0:
                return ParkingMonthlyBillingDayActivity.onCreateRoot$lambda$3(activity, composer, intValue);
            case 1:
                return ParkingMonthlyBillingDayActivity.onCreateScaffold$lambda$6(activity, composer, intValue);
            default:
                return ParkingMonthlyBillingDayActivity.onCreateToolbar$lambda$7(activity, composer, intValue);
        }
    }
}
