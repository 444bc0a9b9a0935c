package app.events;

import api.OrderApi;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.ProductList;
import br.com.dormerix.zonaazul.model.PurchaseToCancel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the product list's order events (credit products, orders) to OrderApi. ResponseDispatcher
 * answers them on eventBus: kinds 6 to 10, with this handler first and the request second; the
 * parking credits (TagPairEvent), their payment (OrderPaymentRequestEvent) and a purchase's
 * cancellation (CancelPurchaseActivity) are answered here. api and eventBus are set from outside
 * before any event arrives.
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
    /** The parking credits on sale: first is the wallet that can pay, second the product type. */
    @Subscribe
    public void onEvent(final TagPairEvent event) {
        api.getProductList(event.first, event.second).enqueue(new Callback<ProductList>() {
            @Override
            public void onResponse(Call<ProductList> call, Response<ProductList> response) {
                if (response.code() == 200) {
                    eventBus.post(new ProductListResultEvent(event, response.body()));
                } else {
                    eventBus.post(new ProductLoadErrorEvent(event, response, null));
                }
            }

            @Override
            public void onFailure(Call<ProductList> call, Throwable t) {
                eventBus.post(new ProductLoadErrorEvent(event, null, t));
            }
        });
    }

    /** Pays a product (its id travels as the order's) with a saved payment method. */
    @Subscribe
    public void onEvent(final OrderPaymentRequestEvent event) {
        api.payProduct(event.orderId, event.paymentMethodId, event.fingerprintCode, event.redeemCode, event.token,
                event.tokenType, event.deviceData, event.paymentType).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.code() == 200 && response.body() != null) {
                    eventBus.postSticky(new OrderLoaded2(event, response.body()));
                } else {
                    eventBus.postSticky(new OrderPaymentErrorEvent(event, response, null));
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                eventBus.postSticky(new OrderPaymentErrorEvent(event, null, t));
            }
        });
    }

    /** An order's cancellation terms; the screen reads the answer's code (206 terms, 202 too late). */
    @Subscribe
    public void onEvent(final PurchaseToCancelRequest event) {
        api.getCancellation(event.orderId).enqueue(new Callback<PurchaseToCancel>() {
            @Override
            public void onResponse(Call<PurchaseToCancel> call, Response<PurchaseToCancel> response) {
                if (response.isSuccessful()) {
                    eventBus.post(new PurchaseToCancelResponse(event, response, null));
                } else {
                    eventBus.post(new PurchaseToCancelError(event, response, null));
                }
            }

            @Override
            public void onFailure(Call<PurchaseToCancel> call, Throwable t) {
                eventBus.post(new PurchaseToCancelError(event, null, t));
            }
        });
    }

    @Subscribe
    public void onEvent(final CancelPurchaseRequest event) {
        api.cancelOrder(event.orderId).enqueue(new Callback<PurchaseToCancel>() {
            @Override
            public void onResponse(Call<PurchaseToCancel> call, Response<PurchaseToCancel> response) {
                if (response.code() == 200 && response.body() != null) {
                    eventBus.postSticky(new CancelPurchaseResponse(event, response.body()));
                } else {
                    eventBus.postSticky(new CancelPurchaseError(event, response, null));
                }
            }

            @Override
            public void onFailure(Call<PurchaseToCancel> call, Throwable t) {
                eventBus.postSticky(new CancelPurchaseError(event, null, t));
            }
        });
    }
}
