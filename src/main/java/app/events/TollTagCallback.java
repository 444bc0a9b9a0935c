package app.events;

import br.com.dormerix.zonaazul.model.TollTagBillingConfiguration;
import br.com.dormerix.zonaazul.model.TollTagDashboard;
import br.com.dormerix.zonaazul.model.TollTagDashboardItem;

import java.util.List;

import network.ResponseCodes;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers ApiEventHandler3's toll tag account calls on its bus; kind tells which: 0 the dashboard
 * of a plate, 1 the billing configuration, 2 its change, 3 a checkout's cancellation, 4 a page of
 * the statement, 5 one statement item, 6 the statement by e-mail, 7 the tag's cancellation, 8 the
 * dispute reasons. A status other than 200 (204 too for the calls without an answer body) and a
 * call that gets no answer post TollTagFailure (ReceiptErrorEvent for the e-mail).
 */
public final class TollTagCallback implements Callback {

    public final int kind;
    public final ApiEventHandler3 handler;
    public final Object request;

    public TollTagCallback(int kind, ApiEventHandler3 handler, Object request) {
        this.kind = kind;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = ResponseCodes.resolve(call, response);
        boolean noBody = kind == 3 || kind == 6 || kind == 7;
        if (code != 200 && !(code == 204 && noBody)) {
            fail(response, null);
            return;
        }
        Object body = response.body();
        switch (kind) {
            case 0:
                handler.eventBus.post(new TollTagDashboardLoaded((GetTollTagDashboardEvent) request, (TollTagDashboard) body));
                break;
            case 1:
            case 2:
                handler.eventBus.post(new BillingConfigurationLoaded(request, (TollTagBillingConfiguration) body));
                break;
            case 4:
                handler.eventBus.post(new DashboardLoadedEvent((GetStatementEvent) request, (TollTagDashboard) body));
                break;
            case 5:
                handler.eventBus.post(new StatementItemLoaded(request, (TollTagDashboardItem) body));
                break;
            case 6:
                handler.eventBus.post(new ReceiptSentEvent((SendStatementEmailEvent) request));
                break;
            case 8:
                handler.eventBus.post(new TollListResult((GetDisputeReasonsEvent) request, (List) body));
                break;
            default:
                handler.eventBus.post(new SimpleEvent(request, 2));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        fail(null, t);
    }

    private void fail(Response response, Throwable t) {
        handler.eventBus.post(kind == 6 ? new ReceiptErrorEvent(request, response, t) : new TollTagFailure(request, response, t));
    }
}
