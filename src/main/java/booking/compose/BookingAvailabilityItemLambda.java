/*
 * Renders a header row for one BookingAvailabilityItem inside a lazy list: caseIndex 0 uses the
 * date-only header and any other index uses the date-and-time header, both from
 * BookingDateScreens.
 */
package booking.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

import kotlin.jvm.functions.Function3;

public final class BookingAvailabilityItemLambda implements Function3 {
    public final int caseIndex;
    public final BookingAvailabilityItem item;

    public BookingAvailabilityItemLambda(BookingAvailabilityItem bookingAvailabilityItem, int caseIndex) {
        this.caseIndex = caseIndex;
        this.item = bookingAvailabilityItem;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int index = this.caseIndex;
        BookingAvailabilityItem bookingAvailabilityItem = this.item;
        LazyItemScope lazyItemScope = (LazyItemScope) first;
        // The test is != 0, so every nonzero index, not just 1, picks dateTimeHeaderItem.
        return index != 0 ? BookingDateScreens.dateTimeHeaderItem(bookingAvailabilityItem, lazyItemScope, (Composer) second, ((Integer) third).intValue()) : BookingDateScreens.dateHeaderItem(bookingAvailabilityItem, lazyItemScope, (Composer) second, ((Integer) third).intValue());
    }
}
