package app.parking.monthly;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The cancellation success screen's buttons, by kind: 0 the tool bar's back and 2 the close
 * button (both leave the screen), 1 the way back to the monthly parking home, on top of the task.
 */
public final class ActionCallback implements Function0<Unit> {
    public final ParkingMonthlyCancellationSuccessActivity activity;
    public final int kind;

    public ActionCallback(ParkingMonthlyCancellationSuccessActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 1) {
            Intent home = new Intent(activity, ParkingMonthlyDashboardActivity.class);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(home);
        }
        activity.finish();
        activity.applyExitAnimation();
        return Unit.INSTANCE;
    }
}
