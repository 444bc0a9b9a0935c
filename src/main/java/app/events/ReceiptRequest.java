package app.events;

import java.math.BigDecimal;

/**
 * Asks for a receipt of a history item with the data to print on it (HistoryEventHandler);
 * answered with ReceiptLoaded or FailureEvent.
 */
public final class ReceiptRequest {
    public final Long id;
    public final String date;
    public final BigDecimal amount;
    public final String paymentMethod;
    public final String description;
    public final String note;

    public ReceiptRequest(Long id, String date, BigDecimal amount, String paymentMethod, String description, String note) {
        this.id = id;
        this.date = date;
        this.amount = amount;
        this.paymentMethod = paymentMethod;
        this.description = description;
        this.note = note;
    }
}
