package callbacks;

import app.events.DebitAnswerEvent;
import app.events.TicketEventHandler;
import app.events.TicketFailure;

import network.ResponseCodes;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers a handler's call that no request event goes with. Kind 14 (the one there is) is
 * TicketEventHandler's debts configuration: DebitAnswerEvent with no request, else TicketFailure.
 */
public final class HandlerCallback implements Callback {

    public final Object handler;
    public final int kind;

    public HandlerCallback(Object handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        TicketEventHandler tickets = (TicketEventHandler) handler;
        tickets.bus.post(ResponseCodes.resolve(call, response) == 200
                ? new DebitAnswerEvent(null, response.body())
                : new TicketFailure(null, response, null));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ((TicketEventHandler) handler).bus.post(new TicketFailure(null, null, t));
    }
}
