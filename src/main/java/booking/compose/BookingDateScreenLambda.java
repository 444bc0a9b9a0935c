/*
 * Re-invokes one of two booking date screens with the arguments captured at construction, chosen
 * by caseIndex: 0 calls BookingDateScreen and any other index calls BookingDateTimeScreen. The
 * item, availability state, value and defaults pass through unchanged; only the changed flags are
 * adjusted before each call.
 */
package booking.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

import app.booking.BookingDateState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookingDateScreenLambda implements Function2 {
    public final int caseIndex;
    public final BookingDateState availabilityState;
    public final int value;
    public final int changed;
    public final int defaults;
    public final BookingAvailabilityItem item;

    public BookingDateScreenLambda(BookingAvailabilityItem bookingAvailabilityItem, BookingDateState availabilityState, int value, int changed, int defaults, int caseIndex) {
        this.caseIndex = caseIndex;
        this.item = bookingAvailabilityItem;
        this.availabilityState = availabilityState;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both branches discard the incoming Integer and pass the captured flags instead, but a
        // non-Integer second argument still throws ClassCastException when it is unboxed.
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // changed | 1 sets the lowest bit before updateChangedFlags; this is the same bit
                // the fare list passes to shouldExecute as its force flag. For example, a captured
                // changed of 0 becomes 1.
                BookingDateScreens.BookingDateScreen(this.item, this.availabilityState, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            default:
                Composer composer2 = (Composer) first;
                ((Integer) second).intValue();
                BookingDateScreens.BookingDateTimeScreen(this.item, this.availabilityState, this.value, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }
}
