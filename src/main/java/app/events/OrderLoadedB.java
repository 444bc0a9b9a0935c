/*
 * Result for an OrderRequest sender carrying one Order; status is fixed at 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Order;

public final class OrderLoadedB extends ResultBase {
    public final Order order;

    public OrderLoadedB(OrderRequest sender, Order order) {
        super(sender, 2);
        this.order = order;
    }
}
