package app.events;

import br.com.dormerix.zonaazul.model.TaxDebitOrder;

/**
 * The order's status, answering a ProcessingRequestEvent; processing is set while the server still
 * works on it.
 */
public final class OrderUpdatedEvent extends ResultBase {

    public final TaxDebitOrder order;
    public final boolean processing;

    public OrderUpdatedEvent(ProcessingRequestEvent request, TaxDebitOrder order, boolean processing) {
        super(request, 2);
        this.order = order;
        this.processing = processing;
    }
}
