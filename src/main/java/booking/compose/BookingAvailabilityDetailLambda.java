/*
 * Supplies the top-bar and bottom-bar slots of the availability detail screen from one class.
 * caseIndex 0 renders the activity's top bar and any other index renders its bottom bar. invoke
 * unpacks the Composer and the boxed changed flags and passes them, with the activity, to the
 * matching static content function.
 */
package booking.compose;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity;

import kotlin.jvm.functions.Function2;

public final class BookingAvailabilityDetailLambda implements Function2 {
    public final int caseIndex;
    public final BookingAvailabilityDetailActivity activity;

    public BookingAvailabilityDetailLambda(BookingAvailabilityDetailActivity bookingAvailabilityDetailActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = bookingAvailabilityDetailActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int index = this.caseIndex;
        BookingAvailabilityDetailActivity bookingAvailabilityDetailActivity = this.activity;
        Composer composer = (Composer) first;
        // The second argument must be a boxed Integer; anything else throws ClassCastException
        // before either bar renders.
        int intValue = ((Integer) second).intValue();
        switch (index) {
            case 0:
                return BookingAvailabilityDetailActivity.topBarContent(bookingAvailabilityDetailActivity, composer, intValue);
            default:
                return BookingAvailabilityDetailActivity.bottomBarContent(bookingAvailabilityDetailActivity, composer, intValue);
        }
    }
}
