/*
 * Adapts four compose methods of one activity to a two-argument function. invoke casts the first
 * argument to Composer, unboxes the int flags and calls the method chosen by kind, passing the
 * activity along.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCredentialDetailsActivity;

import kotlin.jvm.functions.Function2;

public final class CredentialDetailsContent implements Function2 {

    public final int kind;

    public final ParkingMonthlyCredentialDetailsActivity activity;

    public CredentialDetailsContent(ParkingMonthlyCredentialDetailsActivity parkingMonthlyCredentialDetailsActivity, int kind) {
        this.kind = kind;
        this.activity = parkingMonthlyCredentialDetailsActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // Only kinds 0, 1 and 2 are named. Every other value, including negative ones, reaches
        // composeFooter.
        switch (this.kind) {
            case 0:
                return ParkingMonthlyCredentialDetailsActivity.composeContent(this.activity, composer, changed);
            case 1:
                return ParkingMonthlyCredentialDetailsActivity.composeToolbar(this.activity, composer, changed);
            case 2:
                return ParkingMonthlyCredentialDetailsActivity.composeBody(this.activity, composer, changed);
            default:
                return ParkingMonthlyCredentialDetailsActivity.composeFooter(this.activity, composer, changed);
        }
    }
}
