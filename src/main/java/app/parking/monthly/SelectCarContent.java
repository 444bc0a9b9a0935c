/*
 * Replays one of two composable bodies of a ParkingMonthlySelectCarActivity. Variant 0 calls
 * composeContent and any other value calls composeScreen, each with the stored activity, the
 * composer and the unboxed change flags, and the target's own result is returned.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity;

import kotlin.jvm.functions.Function2;

public final class SelectCarContent implements Function2 {
    public final int variant;
    public final ParkingMonthlySelectCarActivity activity;

    /**
     * The variant comes second in the arguments. Both fields are final, so the chosen body stays
     * fixed for the lifetime of the instance.
     */
    public SelectCarContent(ParkingMonthlySelectCarActivity parkingMonthlySelectCarActivity, int variant) {
        this.variant = variant;
        this.activity = parkingMonthlySelectCarActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        ParkingMonthlySelectCarActivity parkingMonthlySelectCarActivity = this.activity;
        switch (variant) {
            case 0:
                return ParkingMonthlySelectCarActivity.composeContent(parkingMonthlySelectCarActivity, composer, intValue);
            default:
                return ParkingMonthlySelectCarActivity.composeScreen(parkingMonthlySelectCarActivity, composer, intValue);
        }
    }
}
