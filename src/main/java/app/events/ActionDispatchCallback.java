package app.events;

import network.ResponseCodes;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers ActionEventHandler's lookups and edits numbered 0 to 11 on its bus: the body as
 * ActionAnswerEvent, or ActionFailureEvent for a status other than 200 or 204 and for a call that
 * gets no answer.
 */
public final class ActionDispatchCallback implements Callback {

    public final int kind;
    public final ActionEventHandler handler;
    public final Object request;

    public ActionDispatchCallback(int kind, ActionEventHandler handler, Object request) {
        this.kind = kind;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = ResponseCodes.resolve(call, response);
        handler.eventBus.post(code == 200 || code == 204
                ? new ActionAnswerEvent(request, response.body())
                : new ActionFailureEvent(request, response, null));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        handler.eventBus.post(new ActionFailureEvent(request, null, t));
    }
}
