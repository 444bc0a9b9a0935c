package app.events;

import br.com.dormerix.zonaazul.model.Order;
import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class FetchOrderResultEvent extends BuilderBase {

    public final Order order;

    public FetchOrderResultEvent(Object request, Order order) {
        super(request, 2);
        this.order = order;
    }
}
