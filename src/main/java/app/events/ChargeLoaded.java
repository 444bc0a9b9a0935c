package app.events;

import br.com.dormerix.zonaazul.model.Order;

/**
 * Posted when the request event's call succeeds.
 */
public final class ChargeLoaded extends ResultBase {

    public final Order order;

    public ChargeLoaded(Object request, Order order) {
        super(request, 2);
        this.order = order;
    }
}
