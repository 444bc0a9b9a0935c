package app.events;

/**
 * Asks for the kinds of parking place that can be booked (ServiceEventHandler,
 * BookingApi.getLocalTypes); answered with DataLoadedEvent or ResultEvent2.
 */
public final class EventSubscriber {
}
