/*
 * Answers an EventSubscriber request with the bookable place kinds; source is the posted event, so
 * listeners can find their own request.
 */
package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

import java.util.List;

public final class DataLoadedEvent {
    public final EventSubscriber source;
    public final List<BookingAvailabilityItem> items;

    public DataLoadedEvent(EventSubscriber source, List<BookingAvailabilityItem> items) {
        this.source = source;
        this.items = items;
    }
}
