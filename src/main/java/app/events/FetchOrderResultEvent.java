package app.events;

import br.com.dormerix.zonaazul.model.Order;

/**
 * Posted when the request event's call succeeds.
 */
public final class FetchOrderResultEvent extends ResultBase {

    public final Order order;

    public FetchOrderResultEvent(Object request, Order order) {
        super(request, 2);
        this.order = order;
    }
}
