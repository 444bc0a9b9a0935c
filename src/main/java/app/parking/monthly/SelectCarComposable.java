/*
 * Builds either the car selection content or its bottom bar as a two-argument composable function.
 * Either way it passes the captured activity and selection state to a static method of the
 * activity.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity;

import kotlin.jvm.functions.Function2;

public final class SelectCarComposable implements Function2 {
    public final int kind;
    public final ParkingMonthlySelectCarActivity activity;
    public final State selectedState;

    public SelectCarComposable(ParkingMonthlySelectCarActivity parkingMonthlySelectCarActivity, State state, int i) {
        this.kind = i;
        this.activity = parkingMonthlySelectCarActivity;
        this.selectedState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // The Composer cast and Integer unboxing happen before the switch, so a wrong argument
        // fails even for the bottom bar. kind 0 selects the content, and any other value selects
        // the bar.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ParkingMonthlySelectCarActivity.selectCarContent(this.activity, this.selectedState, composer, intValue);
            default:
                return ParkingMonthlySelectCarActivity.selectCarBottomBar(this.activity, this.selectedState, composer, intValue);
        }
    }
}
