package app.events;

/**
 * Checks a scanned toll tag code before its activation (TollTagScanActivity); answered with
 * ScanSuccessEvent or ScanErrorEvent.
 */
public final class ScanTagRequest {
    public final String serialNumber;

    public ScanTagRequest(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
