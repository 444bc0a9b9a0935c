/*
 * Answers an OrderPaymentRequestEvent with its Order; ResultBase always receives status 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Order;

public final class OrderLoaded2 extends ResultBase {
    public final Order order;

    public OrderLoaded2(OrderPaymentRequestEvent sender, Order order) {
        super(sender, 2);
        this.order = order;
    }
}
