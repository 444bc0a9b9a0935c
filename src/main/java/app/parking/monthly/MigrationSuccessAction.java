/*
 * Click handlers for the monthly parking migration success screen, chosen by index. Index 0 opens
 * the dashboard, index 1 acts as back, and any other value opens monthly parking help; each
 * returns Unit.
 */
package app.parking.monthly;

import android.content.Intent;

import app.dispatch.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MigrationSuccessAction implements Function0 {
    public final int index ;
    public final ParkingMonthlyMigrationSuccessActivity activity ;

    public MigrationSuccessAction (ParkingMonthlyMigrationSuccessActivity parkingMonthlyMigrationSuccessActivity, int i) {
        this.index = i;
        this.activity = parkingMonthlyMigrationSuccessActivity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        ParkingMonthlyMigrationSuccessActivity activity = (ParkingMonthlyMigrationSuccessActivity)this.activity;

        switch (index) {
            case 0:
                AnalyticsTracker.getInstance(activity).logEvent("go_to_access_ticket");
                // The dashboard intent clears the activities above an existing dashboard.
                // Finishing afterwards removes this success screen, so pressing back cannot return
                // to it.
                Intent intent = new Intent(activity, ParkingMonthlyDashboardActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.applyExitAnimation();
                activity.finish();
                return unit;

            case 1:
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back behaviour.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return unit;

            default:
                activity.openHelp("MONTHLY_PARKING", null);
                return unit;
        }
    }
}
