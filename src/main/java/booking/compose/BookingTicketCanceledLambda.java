/*
 * Supplies the top-bar and bottom-bar slots of the canceled-ticket screen: caseIndex 0 renders the
 * activity's top bar and any other index renders its bottom bar. Both receive the activity, the
 * Composer and the unboxed changed flags.
 */
package booking.compose;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingTicketCanceledActivity;

import kotlin.jvm.functions.Function2;

public final class BookingTicketCanceledLambda implements Function2 {
    public final int caseIndex;
    public final BookingTicketCanceledActivity activity;

    public BookingTicketCanceledLambda(BookingTicketCanceledActivity bookingTicketCanceledActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = bookingTicketCanceledActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int index = this.caseIndex;
        BookingTicketCanceledActivity bookingTicketCanceledActivity = this.activity;
        Composer composer = (Composer) first;
        // The boxed changed flags are unboxed once and handed on unchanged to whichever bar is
        // rendered; a non-Integer argument throws ClassCastException.
        int intValue = ((Integer) second).intValue();
        switch (index) {
            case 0:
                return BookingTicketCanceledActivity.topBarContent(bookingTicketCanceledActivity, composer, intValue);
            default:
                return BookingTicketCanceledActivity.bottomBarContent(bookingTicketCanceledActivity, composer, intValue);
        }
    }
}
