package app.events;

import br.com.dormerix.zonaazul.model.Order;

import ui.shimmer.BuilderBase;

/**
 * Posted sticky by ApiCallback kind 18 on a 200 status.
 */
public final class OrderLoaded extends BuilderBase {

	public final Order order;

	public OrderLoaded(OrderLoadRequest request, Order order) {
		super(request, 2);
		this.order = order;
	}
}
