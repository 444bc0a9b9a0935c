/*
 * Restart lambda for three composable screens that share the same parameter shape: modifier, click
 * handler, composer and two int masks. Index 0 draws the monthly migration success screen, index 1
 * the fueling location-missing screen, and any other value the user booking screen. The Integer
 * argument is only unboxed and never used, and the stored flags are reused on every call.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.input.FuelingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import br.com.dormerix.zonaazul.booking.ui.BookingFeatureComposables;

public final class ComposableScreenInvoker implements Function2 {
    public final int index ;
    public final Modifier modifier ;
    public final Function0 onClick ;
    public final int flags ;
    public final int changedFlags ;

    public ComposableScreenInvoker (Modifier modifier, Function0 onClick, int flags, int changedFlags, int index) {
        this.index = index;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int index = this.index;
        Composer composer = (Composer) obj;
        Integer num = (Integer) changed;

        switch (index) {
            case 0:
                num.intValue();
                // Setting bit 0 before updateChangedFlags marks the call as forced, so the callee
                // recomposes instead of skipping; for example, flags 6 becomes 7 before the
                // update. changedFlags is passed through unchanged as the second mask.
                int migrationFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MonthlyMigrationComponents.ParkingMonthlyMigrationSuccess(modifier, onClick,
                        composer, migrationFlags, changedFlags);
                break;

            case 1:
                num.intValue();
                int fuelingFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                FuelingScreens.FuelingLocationMissing(modifier, onClick, composer,
                        fuelingFlags, changedFlags);
                break;

            default:
                num.intValue();
                int bookingFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BookingFeatureComposables.UserBooking(modifier, onClick, composer,
                        bookingFlags, changedFlags);
                break;
        }

        return Unit.INSTANCE;
    }
}
