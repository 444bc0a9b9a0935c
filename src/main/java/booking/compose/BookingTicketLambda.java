/*
 * Exposes four rendering entry points of the ticket activity as one function of a Composer and an
 * int. The id fixed at construction chooses the entry point, and invoke returns its result
 * unchanged.
 */
package booking.compose;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingTicketActivity;

import kotlin.jvm.functions.Function2;

public final class BookingTicketLambda implements Function2 {
    public final int id;

    public final BookingTicketActivity activity;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.id;
        BookingTicketActivity bookingTicketActivity = this.activity;
        Composer composer = (Composer) arg1;
        int intValue = ((Integer) arg2).intValue();
        // Ids 0, 1 and 2 map to theme, modal screen and toolbar; any other id, such as 3 or -1,
        // renders the bottom sheet.
        switch (i) {
            case 0:
                return BookingTicketActivity.renderAppTheme(bookingTicketActivity, composer, intValue);
            case 1:
                return BookingTicketActivity.renderModalScreen(bookingTicketActivity, composer, intValue);
            case 2:
                return BookingTicketActivity.renderToolbar(bookingTicketActivity, composer, intValue);
            default:
                return BookingTicketActivity.renderBottomSheet(bookingTicketActivity, composer, intValue);
        }
    }

    public BookingTicketLambda(BookingTicketActivity bookingTicketActivity, int i) {
        this.id = i;
        this.activity = bookingTicketActivity;
    }
}
