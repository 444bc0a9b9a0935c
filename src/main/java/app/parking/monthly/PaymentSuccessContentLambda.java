/*
 * Routes a Compose content slot of the monthly payment success screen to a static renderer of
 * ParkingMonthlyPaymentSuccessActivity. The held activity, the Composer and the changed flags are
 * passed along. Kind 0 draws the toolbar, 1 the screen, and every other value the scaffold.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentSuccessActivity;

import kotlin.jvm.functions.Function2;

public final class PaymentSuccessContentLambda implements Function2 {
    public final int kind;
    public final ParkingMonthlyPaymentSuccessActivity activity;

    public PaymentSuccessContentLambda(ParkingMonthlyPaymentSuccessActivity parkingMonthlyPaymentSuccessActivity, int kind) {
        this.kind = kind;
        this.activity = parkingMonthlyPaymentSuccessActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer is unboxed in each branch, so a null changed argument throws
        // NullPointerException before any rendering.
        switch (this.kind) {
            // Reached by any kind other than 0 and 1, for example 2 or -1.
            default: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return ParkingMonthlyPaymentSuccessActivity.scaffoldContent(this.activity, composer, intValue);
            }
            case 0: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return ParkingMonthlyPaymentSuccessActivity.toolbarContent(this.activity, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return ParkingMonthlyPaymentSuccessActivity.screenContent(this.activity, composer, intValue);
            }
        }
    }
}
