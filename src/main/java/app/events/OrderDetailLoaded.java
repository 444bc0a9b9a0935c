package app.events;

import br.com.dormerix.zonaazul.model.Order;

/**
 * Posted when the request event's call succeeds.
 */
public final class OrderDetailLoaded extends ResultBase {

    public final Order order;

    public OrderDetailLoaded(Object request, Order order) {
        super(request, 2);
        this.order = order;
    }
}
