package app.events;

/** The request of a StringPairHolder was accepted (ParkingEventHandler); kind is 2. */
public final class ParkingSubmitDone extends ResultBase {
    public ParkingSubmitDone(StringPairHolder request, int kind) {
        super(request, kind);
    }
}
