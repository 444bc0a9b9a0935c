package app.events;

/** The tag of a ScanTagRequest can be activated. */
public final class ScanSuccessEvent {
    public final ScanTagRequest request;

    public ScanSuccessEvent(ScanTagRequest request) {
        this.request = request;
    }
}
