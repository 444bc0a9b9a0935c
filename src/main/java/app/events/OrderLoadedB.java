package app.events;

import br.com.dormerix.zonaazul.model.Order;
import ui.shimmer.BuilderBase;

/**
 * Only an OrderRequest can be the sender; status is always 2.
 */
public final class OrderLoadedB extends BuilderBase {
    public final Order order;

    public OrderLoadedB(OrderRequest sender, Order order) {
        super(sender, 2);
        this.order = order;
    }
}
