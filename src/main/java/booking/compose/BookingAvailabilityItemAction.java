/*
 * Wraps a place and the list's callback as a no-argument function. invoke passes the stored item
 * to onItemClick and returns whatever that callback returns.
 */
package booking.compose;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Tap on a bookable place's card: hands the place to the list's item callback. */
public final class BookingAvailabilityItemAction implements Function0 {
    public final int kind;
    public final BookingAvailabilityItem item;
    public final Function1 onItemClick;

    /**
     * The two-argument form sets kind to 0.
     */
    public BookingAvailabilityItemAction(BookingAvailabilityItem item, Function1 onItemClick) {
        this(onItemClick, item, 0);
    }

    public BookingAvailabilityItemAction(Function1 onItemClick, BookingAvailabilityItem item, int kind) {
        this.kind = kind;
        this.item = item;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke() {
        return this.onItemClick.invoke(this.item);
    }
}
