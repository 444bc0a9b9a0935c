/*
 * Routes a (Composer, Int) call to one of two static content callbacks of
 * ParkingMonthlyCancellationSuccessActivity, passing along the captured activity and cancellation
 * status. The variant picks the callback: 0 gives the app-theme content and any other value gives
 * the scaffold content.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;

import kotlin.jvm.functions.Function2;

public final class CancellationSuccessLambda implements Function2 {
    public final int variant;
    public final ParkingMonthlyCancellationSuccessActivity activity;
    /**
     * Captured at construction and handed unchanged to whichever callback runs, so both callbacks
     * see the same status instance.
     */
    public final CancellationStatus status;

    public CancellationSuccessLambda(ParkingMonthlyCancellationSuccessActivity activity, CancellationStatus status, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.status = status;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;

        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (variant) {
            case 0:
                return ParkingMonthlyCancellationSuccessActivity.appThemeContent(activity, status, composer, intValue);
            default:
                return ParkingMonthlyCancellationSuccessActivity.scaffoldContent(activity, status, composer, intValue);
        }
    }
}
