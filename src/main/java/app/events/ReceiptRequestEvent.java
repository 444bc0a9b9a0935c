package app.events;

/** Asks for the receipt of a parking order (ApiEventHandler2, ParkingApi.getReceipt). */
public final class ReceiptRequestEvent {
    public final Long orderId;
    public final String receiptCode;

    public ReceiptRequestEvent(Long orderId, String receiptCode) {
        this.orderId = orderId;
        this.receiptCode = receiptCode;
    }
}
