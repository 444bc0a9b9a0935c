/*
 * Holds the three navigation actions of the payment success screen for one activity, with kind
 * choosing which runs. Kind 0 hands a back press to the activity's dispatcher, and kind 1 opens
 * help for the monthly parking topic. Every other kind opens the dashboard and applies the forward
 * transition. Each path returns Unit.
 */
package app.parking.monthly;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentSuccessActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentSuccessNavigationLambda implements Function0 {
    public final int kind;
    public final ParkingMonthlyPaymentSuccessActivity activity;

    public PaymentSuccessNavigationLambda(ParkingMonthlyPaymentSuccessActivity parkingMonthlyPaymentSuccessActivity, int kind) {
        this.kind = kind;
        this.activity = parkingMonthlyPaymentSuccessActivity;
    }

    @Override
    public final Object invoke() {
        int stability;
        int currentKind = this.kind;
        Unit unit = Unit.INSTANCE;
        ParkingMonthlyPaymentSuccessActivity parkingMonthlyPaymentSuccessActivity = this.activity;
        switch (currentKind) {
            default: {
                stability = ParkingMonthlyPaymentSuccessActivity.$stable;
                // Uses the success activity as the context and targets the dashboard class.
                Intent intent = new Intent(parkingMonthlyPaymentSuccessActivity, ParkingMonthlyDashboardActivity.class);
                // An existing dashboard instance is reused, and the activities above it are cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                parkingMonthlyPaymentSuccessActivity.startActivity(intent);
                parkingMonthlyPaymentSuccessActivity.applyForwardTransition();
                return unit;
            }
            case 0: {
                stability = ParkingMonthlyPaymentSuccessActivity.$stable;
                // Going through the dispatcher lets registered back callbacks handle the press
                // before the default back behaviour runs.
                parkingMonthlyPaymentSuccessActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            }
            // Kind 1 has no statements, so it leaves the switch and runs the code below. The
            // default branch and case 0 both return first, so only kind 1 reaches it.
            case 1: 
        }
        stability = ParkingMonthlyPaymentSuccessActivity.$stable;
        // Opens help for the MONTHLY_PARKING topic with a null second argument.
        parkingMonthlyPaymentSuccessActivity.openHelp("MONTHLY_PARKING", null);
        return unit;
    }
}
