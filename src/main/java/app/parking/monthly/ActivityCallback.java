/*
 * Adapts a ParkingMonthlyEnterAddressActivity into a Kotlin no-argument callback whose action is
 * fixed by the variant given at construction. Variant 0 sends a back press through the activity's
 * OnBackPressedDispatcher, and any other value sets the activity's actionTriggered state to true.
 */
package app.parking.monthly;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityCallback implements Function0 {
    public final int variant;
    public final ParkingMonthlyEnterAddressActivity activity;

    public ActivityCallback(ParkingMonthlyEnterAddressActivity parkingMonthlyEnterAddressActivity, int variant) {
        this.variant = variant;
        this.activity = parkingMonthlyEnterAddressActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ParkingMonthlyEnterAddressActivity parkingMonthlyEnterAddressActivity = this.activity;
        // Both branches return Unit.INSTANCE, which is what a Kotlin () -> Unit caller expects
        // back from Function0.
        switch (variant) {
            case 0:
                int defaultState = ParkingMonthlyEnterAddressActivity.DEFAULT_STATE;
                parkingMonthlyEnterAddressActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            default:
                parkingMonthlyEnterAddressActivity.actionTriggered.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
