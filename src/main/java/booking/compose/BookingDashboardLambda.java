/*
 * Wraps one of two content-rendering entry points of the dashboard activity as a function of a
 * Composer and an int. The id fixed at construction picks the one that invoke calls, and the
 * activity's result is returned unchanged.
 */
package booking.compose;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity;

import kotlin.jvm.functions.Function2;

public final class BookingDashboardLambda implements Function2 {
    public final int id;

    public final BookingDashboardActivity activity;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.id;
        BookingDashboardActivity bookingDashboardActivity = this.activity;
        Composer composer = (Composer) arg1;
        int intValue = ((Integer) arg2).intValue();
        // Only id 0 selects the main content; any other id, negatives included, renders the
        // secondary content.
        switch (i) {
            case 0:
                return BookingDashboardActivity.renderMainContent(bookingDashboardActivity, composer, intValue);
            default:
                return BookingDashboardActivity.renderSecondaryContent(bookingDashboardActivity, composer, intValue);
        }
    }

    public BookingDashboardLambda(BookingDashboardActivity bookingDashboardActivity, int i) {
        this.id = i;
        this.activity = bookingDashboardActivity;
    }
}
