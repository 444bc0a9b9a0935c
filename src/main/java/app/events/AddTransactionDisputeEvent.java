package app.events;

import br.com.dormerix.zonaazul.model.TransactionDisputeBody;

/**
 * Disputes a toll transaction (ApiEventHandler3); answered with StatementItemLoaded or
 * TollTagFailure.
 */
public final class AddTransactionDisputeEvent {
    public final TransactionDisputeBody value;

    public AddTransactionDisputeEvent(TransactionDisputeBody value) {
        this.value = value;
    }
}
