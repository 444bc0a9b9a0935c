package app.events;

import br.com.dormerix.zonaazul.model.Order;
import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class OrderUpdated extends BuilderBase {

    public final Order order;

    public OrderUpdated(Object request, Order order) {
        super(request, 2);
        this.order = order;
    }
}
