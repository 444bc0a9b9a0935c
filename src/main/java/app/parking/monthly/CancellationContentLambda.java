/*
 * Routes a Compose content slot to one of four static renderers of
 * ParkingMonthlyCancellationActivity. The choice depends on the kind fixed at construction, and
 * the held activity, the Composer and the changed flags are passed along. Kind 0 renders the
 * toolbar, 1 the sheet, 2 the screen, and any other value the scaffold.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationActivity;

import kotlin.jvm.functions.Function2;

public final class CancellationContentLambda implements Function2 {
    /**
     * The kind is final, so one instance always draws the same slot for the activity it holds.
     */
    public final int kind;
    public final ParkingMonthlyCancellationActivity activity;

    public CancellationContentLambda(ParkingMonthlyCancellationActivity parkingMonthlyCancellationActivity, int kind) {
        this.kind = kind;
        this.activity = parkingMonthlyCancellationActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both arguments arrive untyped through Function2. Each branch casts the first to Composer
        // and unboxes the second, so a null changed value throws before any rendering starts.
        switch (this.kind) {
            // Reached by every kind other than 0, 1 and 2, for example 3 or -1, and draws the
            // scaffold.
            default: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return ParkingMonthlyCancellationActivity.scaffoldContent(this.activity, composer, intValue);
            }
            case 0: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return ParkingMonthlyCancellationActivity.toolbarContent(this.activity, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return ParkingMonthlyCancellationActivity.sheetContent(this.activity, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return ParkingMonthlyCancellationActivity.screenContent(this.activity, composer, intValue);
            }
        }
    }
}
