/*
 * Handles the two toolbar actions of the booking date screen: caseIndex 0 triggers the activity's
 * back handling and any other index opens help for the prebooking topic. Both return
 * Unit.INSTANCE.
 */
package booking.compose;

import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingDateActionLambda implements Function0 {
    public final int caseIndex;
    public final BookingDateActivity activity;

    public BookingDateActionLambda(BookingDateActivity bookingDateActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = bookingDateActivity;
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        BookingDateActivity bookingDateActivity = this.activity;
        switch (index) {
            case 0:
                int backStable = BookingDateActivity.$stable;
                bookingDateActivity.onBackPressed();
                return unit;
            default:
                int helpStable = BookingDateActivity.$stable;
                // Unlike the availability detail screen, which passes PREBOOKING twice, this call
                // passes null as the second help argument.
                bookingDateActivity.openHelp("PREBOOKING", null);
                return unit;
        }
    }
}
