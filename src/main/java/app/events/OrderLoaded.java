package app.events;

import br.com.dormerix.zonaazul.model.Order;


/**
 * Posted sticky by the API callback (kind 18) on a 200 status.
 */
public final class OrderLoaded extends ResultBase {

	public final Order order;

	public OrderLoaded(ChallengeSubmitEvent request, Order order) {
		super(request, 2);
		this.order = order;
	}
}
