/*
 * Result of a WalletOrderRequestHolder request, passing fixed 2 to ResultBase and keeping the
 * Order.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Order;


public final class OrderEvent extends ResultBase {

    public final Order order;

    public OrderEvent(final WalletOrderRequestHolder event, final Order order) {
        super(event, 2);
        this.order = order;
    }

}
