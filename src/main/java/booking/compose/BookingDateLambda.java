/*
 * Wraps one of two content-rendering entry points of the date activity as a function of a Composer
 * and an int. The id fixed at construction picks the target, and its result is returned unchanged.
 */
package booking.compose;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity;

import kotlin.jvm.functions.Function2;

public final class BookingDateLambda implements Function2 {
    public final int id;

    public final BookingDateActivity activity;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.id;
        BookingDateActivity bookingDateActivity = this.activity;
        Composer composer = (Composer) arg1;
        int intValue = ((Integer) arg2).intValue();
        // Id 0 renders the main content; every other id renders the secondary content.
        switch (i) {
            case 0:
                return BookingDateActivity.renderMainContent(bookingDateActivity, composer, intValue);
            default:
                return BookingDateActivity.renderSecondaryContent(bookingDateActivity, composer, intValue);
        }
    }

    public BookingDateLambda(BookingDateActivity bookingDateActivity, int i) {
        this.id = i;
        this.activity = bookingDateActivity;
    }
}
