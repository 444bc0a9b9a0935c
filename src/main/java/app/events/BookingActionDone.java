package app.events;

/** The order of a LongHolderB was deleted (ServiceEventHandler, BookingApi.deleteOrder). */
public final class BookingActionDone extends ResultBase {
    public BookingActionDone(LongHolderB request, int kind) {
        super(request, kind);
    }
}
