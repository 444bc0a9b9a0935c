package app.events;

import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

/**
 * A vehicle's debits checkout, answering a DebitRequestEvent; processing is set while the server
 * still works on the order.
 */
public final class DebitsLoadedEvent extends ResultBase {

    public final VehicleTaxesCheckout checkout;
    public final boolean processing;

    public DebitsLoadedEvent(DebitRequestEvent request, VehicleTaxesCheckout checkout, boolean processing) {
        super(request, 2);
        this.checkout = checkout;
        this.processing = processing;
    }
}
