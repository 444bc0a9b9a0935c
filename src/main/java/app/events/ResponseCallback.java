package app.events;

import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PagedResult;
import br.com.dormerix.zonaazul.model.User;

import network.ResponseCodes;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers HistoryEventHandler's calls on its bus; kind tells which: 24 a page of the history, 25 a
 * receipt, 26 the account data, 27 a payment. A status other than 200 and a call that gets no
 * answer post FailureEvent. (The booking and activation calls have their own callback,
 * app.api.callbacks.ResponseCallback.)
 */
public final class ResponseCallback implements Callback {

    public final int kind;
    public final HistoryEventHandler handler;
    public final Object request;

    public ResponseCallback(int kind, HistoryEventHandler handler, boolean unused, Object request) {
        this.kind = kind;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (ResponseCodes.resolve(call, response) != 200) {
            handler.eventBus.post(new FailureEvent(request, response, null));
            return;
        }
        Object body = response.body();
        switch (kind) {
            case 24:
                handler.eventBus.post(new PagedOrdersLoaded(request, (PagedResult) body));
                break;
            case 25:
                handler.eventBus.post(new ReceiptLoaded(request, (HistoryReceipt) body));
                break;
            case 26:
                handler.eventBus.post(new AccountUpdated((AccountRequest) request, (User) body));
                break;
            default:
                handler.eventBus.post(new FetchOrderResultEvent(request, (Order) body));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        handler.eventBus.post(new FailureEvent(request, null, t));
    }
}
