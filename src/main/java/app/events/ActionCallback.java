package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

import network.ResponseCodes;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers ActionEventHandler's calls numbered 1 to 29 on its bus; kind picks the branch. 24, an
 * insurance quote, posts RequestSuccessEvent with the payment method (RequestErrorEvent when it
 * fails); the others post their body as ActionAnswerEvent (ActionFailureEvent when they fail). A
 * status other than 200 or 204, and a call that gets no answer, fail.
 */
public final class ActionCallback implements Callback {

    public final ActionEventHandler handler;
    public final Object request;
    public final int kind;

    public ActionCallback(ActionEventHandler handler, Object request, int kind) {
        this.handler = handler;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = ResponseCodes.resolve(call, response);
        if (code != 200 && code != 204) {
            handler.eventBus.post(failure(response, null));
        } else if (kind == 24) {
            handler.eventBus.post(new RequestSuccessEvent((QuoteRequestEvent) request, (PaymentMethod) response.body()));
        } else {
            handler.eventBus.post(new ActionAnswerEvent(request, response.body()));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        handler.eventBus.post(failure(null, t));
    }

    private Object failure(Response response, Throwable t) {
        return kind == 24 ? new RequestErrorEvent(request, response, t) : new ActionFailureEvent(request, response, t);
    }
}
