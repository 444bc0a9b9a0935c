package app.events;

import br.com.dormerix.zonaazul.model.HistoryReceipt;

import network.ResponseCodes;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers ReceiptEventHandler's receipt call (kind 3) on its bus: ReceiptLoaded on a 200, else
 * ReceiptErrorEvent with the response, or with the cause when the call gets no answer.
 */
public final class ReceiptCallback implements Callback {

    public final int kind;
    public final ReceiptEventHandler handler;
    public final Object request;

    public ReceiptCallback(int kind, ReceiptEventHandler handler, Object request) {
        this.kind = kind;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        handler.eventBus.post(ResponseCodes.resolve(call, response) == 200
                ? new ReceiptLoaded(request, (HistoryReceipt) response.body())
                : new ReceiptErrorEvent(request, response, null));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        handler.eventBus.post(new ReceiptErrorEvent(request, null, t));
    }
}
