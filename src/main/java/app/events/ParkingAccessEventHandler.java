/*
 * Runs the three calls of the parking access checkout against ParkingApi and answers each on the
 * bus. Each onEvent starts an asynchronous call and gives it an AccessCallback tagged with a kind
 * (0, 1 or 2) and the request event. The callback picks the success or failure event by that kind,
 * so each result stays tied to its request. Both service and eventBus must be set before any event
 * reaches this handler.
 */
package app.events;

import api.ParkingApi;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout;
import network.ResponseCodes;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The parking access checkout's calls (ParkingAccessCheckoutActivity): its pre-checkout, its order
 * and the status poll of the order (a LongHolderC with the order's id), each answered on the bus
 * with the event the screen waits for, or its failure.
 */
public final class ParkingAccessEventHandler {

    /**
     * Read on every event with no null check, so it must be assigned before events arrive.
     */
    public ParkingApi service;
    public EventBus eventBus;

    @Subscribe
    public void onEvent(PreCheckoutRequestEvent event) {
        service.getAccessPreCheckout(event.body).enqueue(new AccessCallback(0, event));
    }

    @Subscribe
    public void onEvent(OrderRequestEvent event) {
        service.createAccessOrder(event.body).enqueue(new AccessCallback(1, event));
    }

    @Subscribe
    public void onEvent(LongHolderC event) {
        service.getAccessOrder(event.value).enqueue(new AccessCallback(2, event));
    }

    /** Kind 0 the pre-checkout, 1 the order placed, 2 the order polled. */
    final class AccessCallback implements Callback {
        final int kind;
        final Object request;

        AccessCallback(int kind, Object request) {
            this.kind = kind;
            this.request = request;
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Any code other than 200 from ResponseCodes.resolve counts as a failure and is sent
            // with the response and no throwable.
            if (ResponseCodes.resolve(call, response) != 200) {
                fail(response, null);
                return;
            }
            Object body = response.body();
            // The casts rely on each kind being built only with its own request type in onEvent; a
            // mismatch would throw ClassCastException.
            switch (kind) {
                case 0:
                    eventBus.post(new PreCheckoutResponseEvent((PreCheckoutRequestEvent) request, (ParkingAccessPreCheckout) body));
                    break;
                case 1:
                    eventBus.post(new OrderUpdateEvent((OrderRequestEvent) request, (ParkingAccessOrder) body));
                    break;
                // Kind 2, the polled order, falls to default.
                default:
                    eventBus.post(new OrderStatusEvent((LongHolderC) request, (ParkingAccessOrder) body));
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // No response came back, so only the throwable is passed.
            fail(null, t);
        }

        private void fail(Response response, Throwable t) {
            switch (kind) {
                case 0:
                    eventBus.post(new PreCheckoutErrorEvent(request, response, t));
                    break;
                case 1:
                    eventBus.post(new UploadFailureEvent(request, response, t));
                    break;
                default:
                    eventBus.post(new OrderErrorEvent(request, response, t));
            }
        }
    }
}
