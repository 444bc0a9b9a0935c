package app.events;

import api.OrderApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sends the product list's order events (credit products, orders) to OrderApi. ResponseDispatcher
 * answers them on eventBus: kinds 6 to 10, with this handler first and the request second. api and
 * eventBus are set from outside before any event arrives.
 */
public final class FuelOrderEventHandler {

    public OrderApi api;

    public EventBus eventBus;

    @Subscribe
    public void onEvent(FuelProductsRequestEvent event) {
        // The wallet that can pay (GOOGLEPAY or none) is the one the products are offered with.
        api.getProducts(null, event.walletSource, null).enqueue(new ResponseDispatcher(6, this, false, event));
    }

    @Subscribe
    public void onEvent(WalletOrderRequestHolder event) {
        api.createOrder(event.request).enqueue(new ResponseDispatcher(7, this, false, event));
    }

    @Subscribe
    public void onEvent(LongHolder event) {
        api.getOrder(event.value).enqueue(new ResponseDispatcher(8, this, false, event));
    }

    @Subscribe
    public void onEvent(UserIdEvent event) {
        api.resendOrderInvoice(event.userId).enqueue(new ResponseDispatcher(9, this, false, event));
    }

    @Subscribe
    public void onEvent(OrderActionEvent event) {
        api.deleteOrder(event.orderId).enqueue(new ResponseDispatcher(10, this, false, event));
    }
}
