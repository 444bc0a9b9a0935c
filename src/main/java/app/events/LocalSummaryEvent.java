package app.events;

/** Asks ServiceEventHandler for the booking summary of one kind of local (BookingApi.getLocalSummary). */
public final class LocalSummaryEvent {
    public final String localId;

    public LocalSummaryEvent(String localId) {
        this.localId = localId;
    }
}
