/*
 * Turns the outcome of one ServiceEventHandlerB parking-order call into exactly one event on that
 * handler's eventBus, with kind choosing the event types. onResponse checks the resolved status
 * once, then posts the kind's success event or its failure event. onFailure posts the same failure
 * event with no response and with the throwable.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ParkingOrder;

import network.ResponseCodes;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers ServiceEventHandlerB's parking-order calls on its bus; kind tells which: 27 one order,
 * 28 a new order, 29 a deletion. A status other than 200 and a call that gets no answer post the
 * kind's failure event.
 */
public final class ParkingOrderCallback implements Callback {

    public final int kind;
    public final ServiceEventHandlerB handler;
    public final Object request;

    public ParkingOrderCallback(int kind, ServiceEventHandlerB handler, Object request) {
        this.kind = kind;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only an exact 200 counts as success, so a 201 or 204 returned by ResponseCodes.resolve
        // takes the failure branch.
        boolean ok = ResponseCodes.resolve(call, response) == 200;
        switch (kind) {
            case 27:
                handler.eventBus.post(ok ? new FetchOrderLoaded(request, (ParkingOrder) response.body())
                        : new WalletErrorEvent(request, response, null));
                break;
            case 28:
                // request is stored as Object, so the cast throws unless the call was made for a
                // ParkingCheckoutRequestEvent.
                handler.eventBus.post(ok ? new ParkingOrderResult((ParkingCheckoutRequestEvent) request, (ParkingOrder) response.body())
                        : new ParkingFailure2(request, response, null));
                break;
            // Any kind other than 27 or 28 lands here, not only 29.
            default:
                // This success event carries no response body, only the request and the value 2.
                handler.eventBus.post(ok ? new SimpleEvent(request, 2) : new ParkingErrorEvent(request, response, null));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 27:
                handler.eventBus.post(new WalletErrorEvent(request, null, t));
                break;
            case 28:
                handler.eventBus.post(new ParkingFailure2(request, null, t));
                break;
            default:
                handler.eventBus.post(new ParkingErrorEvent(request, null, t));
        }
    }
}
