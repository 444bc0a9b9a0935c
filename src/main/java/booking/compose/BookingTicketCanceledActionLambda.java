/*
 * Handles the two toolbar actions of the canceled-ticket screen: caseIndex 0 triggers the
 * activity's back handling and any other index opens help for the prebooking topic. Both return
 * Unit.INSTANCE.
 */
package booking.compose;

import br.com.dormerix.zonaazul.activity.booking.BookingTicketCanceledActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingTicketCanceledActionLambda implements Function0 {
    public final int caseIndex;
    public final BookingTicketCanceledActivity activity;

    public BookingTicketCanceledActionLambda(BookingTicketCanceledActivity bookingTicketCanceledActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = bookingTicketCanceledActivity;
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        BookingTicketCanceledActivity bookingTicketCanceledActivity = this.activity;
        switch (index) {
            case 0:
                int backStable = BookingTicketCanceledActivity.$stable;
                // This calls the activity's onBackPressed directly, rather than going through the
                // back dispatcher as the availability detail screen does.
                bookingTicketCanceledActivity.onBackPressed();
                return unit;
            default:
                int helpStable = BookingTicketCanceledActivity.$stable;
                // As on the booking date screen, the second help argument is null.
                bookingTicketCanceledActivity.openHelp("PREBOOKING", null);
                return unit;
        }
    }
}
