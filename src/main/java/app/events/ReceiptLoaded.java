/*
 * Wraps the HistoryReceipt body of a receipt call, tagged with the request event so the screen
 * that asked can match it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.HistoryReceipt;

/**
 * Posted when the request event's call succeeds.
 */
public final class ReceiptLoaded extends ResultBase {

    public final HistoryReceipt historyReceipt;

    public ReceiptLoaded(Object request, HistoryReceipt historyReceipt) {
        super(request, 2);
        this.historyReceipt = historyReceipt;
    }
}
