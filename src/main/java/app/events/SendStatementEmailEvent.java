package app.events;

import br.com.dormerix.zonaazul.model.TollTagStatementMonthlyBody;

/**
 * Asks to e-mail a month of the toll tag statement (ApiEventHandler3); answered with
 * ReceiptSentEvent or ReceiptErrorEvent.
 */
public final class SendStatementEmailEvent {

    public TollTagStatementMonthlyBody value;
}
