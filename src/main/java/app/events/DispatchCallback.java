package app.events;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl;
import br.com.dormerix.zonaazul.model.TagOrderFinish;
import br.com.dormerix.zonaazul.model.TollTagActivateStatus;
import br.com.dormerix.zonaazul.model.TollTagDashboardItem;
import br.com.dormerix.zonaazul.model.TollTagValidate;

import network.ResponseCodes;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers ApiEventHandler3's toll tag order and activation calls on its bus; kind tells which:
 * 23 a transaction dispute, 24 the dispute's upload address, 25 a finished checkout, 26 an order's
 * status, 27 the invoice sent again, 28 a tag's validation, 29 its activation. A status other than
 * 200 (204 too for the invoice) and a call that gets no answer post TollTagFailure.
 */
public final class DispatchCallback implements Callback {

    public final int kind;
    public final ApiEventHandler3 handler;
    public final Object request;

    public DispatchCallback(int kind, ApiEventHandler3 handler, Object request) {
        this.kind = kind;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = ResponseCodes.resolve(call, response);
        if (code != 200 && !(code == 204 && kind == 27)) {
            handler.eventBus.post(new TollTagFailure(request, response, null));
            return;
        }
        Object body = response.body();
        switch (kind) {
            case 23:
                handler.eventBus.post(new StatementItemLoaded(request, (TollTagDashboardItem) body));
                break;
            case 24:
                handler.eventBus.post(new DisputeUploadUrlLoaded((GetDisputeUploadUrlEvent) request, (TagDisputeUploadUrl) body));
                break;
            case 25:
                handler.eventBus.post(new TagOrderFinished((FinishCheckoutEvent) request, (TagOrderFinish) body));
                break;
            case 26:
                handler.eventBus.post(new FetchOrderResultEvent(request, (Order) body));
                break;
            case 28:
                handler.eventBus.post(new TollTagValidated((ValidateTollTagEvent) request, (TollTagValidate) body));
                break;
            case 29:
                handler.eventBus.post(new TollTagActivateResult((ActivateTollTagEvent) request, (TollTagActivateStatus) body));
                break;
            default:
                handler.eventBus.post(new SimpleEvent(request, 2));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        handler.eventBus.post(new TollTagFailure(request, null, t));
    }
}
