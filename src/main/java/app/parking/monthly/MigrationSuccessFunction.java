/*
 * Composable-content lambda that forwards the composer and changed flags to one of three static
 * content builders of the migration success activity. Index 0 selects the theme content, index 1
 * the scaffold content, and any other value the toolbar content.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity;

import kotlin.jvm.functions.Function2;

public final class MigrationSuccessFunction implements Function2 {
    public final int index ;
    public final ParkingMonthlyMigrationSuccessActivity activity ;

    public MigrationSuccessFunction (ParkingMonthlyMigrationSuccessActivity parkingMonthlyMigrationSuccessActivity, int i) {
        this.index = i;
        this.activity = parkingMonthlyMigrationSuccessActivity;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int index = this.index;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the flags argument is null. Each builder's
        // result is returned as it is.
        int intValue = (Integer) changed;
        switch (index) {
            case 0:
                return ParkingMonthlyMigrationSuccessActivity.appThemeContent((ParkingMonthlyMigrationSuccessActivity)this.activity, composer, intValue);
            case 1:
                return ParkingMonthlyMigrationSuccessActivity.scaffoldContent((ParkingMonthlyMigrationSuccessActivity)this.activity, composer, intValue);
            default:
                return ParkingMonthlyMigrationSuccessActivity.toolBarContent((ParkingMonthlyMigrationSuccessActivity)this.activity, composer, intValue);
        }
    }
}
