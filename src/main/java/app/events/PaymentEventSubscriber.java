/*
 * Turns regularization request events into calls on apiService, each enqueued with a callback that
 * posts the outcome on eventBus. Get, create and delete order requests use ReceiptCallback with a
 * distinct int per operation. Listing regularizations uses ApiCallback kind 29, which lands in its
 * default branch. Both fields must be set before events arrive.
 */
package app.events;

import api.RegularizationApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class PaymentEventSubscriber {

	public EventBus eventBus;
	public RegularizationApi apiService;

	@Subscribe
	public final void onEvent(GetRegularizationOrderEvent event) {
		apiService.getRegularizationOrder(event.value).enqueue(new ReceiptCallback(this, event, 1));
	}

	@Subscribe
	public final void onEvent(InvalidEvent event) {
		throw null;
	}

	@Subscribe
	public final void onEvent(CreateRegularizationOrderEvent event) {
		apiService.createRegularizationOrder(event.value).enqueue(new ReceiptCallback(this, event, 0));
	}

	@Subscribe
	public final void onEvent(GetRegularizationsEvent event) {
		apiService.getRegularizations(event.value).enqueue(new ApiCallback(29, this, event));
	}

	@Subscribe
	public final void onEvent(DeleteRegularizationOrderEvent event) {
		apiService.deleteRegularizationOrder(event.value).enqueue(new ReceiptCallback(this, event, 2));
	}

}
