package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded;
import br.com.dormerix.zonaazul.model.parking.monthly.LegalPerson;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;

import java.util.List;

import network.ResponseCodes;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers ApiEventSubscriber's monthly parking calls on its bus; kind tells which: 0 the
 * subscriptions, 1 a subscription's invoices, 2 a garage, 3 the billing account, 4 the
 * credentials, 5 one subscription, 6 its cancellation, 7 a plan change, 8 the cancellation
 * reasons, 9 the billing day, 10 a vehicle change, 11 a payment change, 12 the garages. A status
 * other than 200 and a call that gets no answer post the kind's failure event (TollTagFailure for
 * the cancellation, TicketErrorEvent for its reasons, else FailureEvent).
 */
public final class EventCallback implements Callback {

    public final int kind;
    public final EventBus bus;
    public final Object request;

    public EventCallback(int kind, ApiEventSubscriber handler, Object request) {
        this.kind = kind;
        this.bus = handler.bus;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (ResponseCodes.resolve(call, response) != 200) {
            fail(response, null);
            return;
        }
        Object body = response.body();
        switch (kind) {
            case 0:
            case 12:
                bus.post(new ListSuccess(request, (List) body));
                break;
            case 1:
                bus.post(new InvoicesLoaded((InvoicesEvent) request, (CredentialDetails) body));
                break;
            case 2:
                bus.post(new ParkingLotLoaded((ParkingLotEvent) request, (ParkingGarage) body));
                break;
            case 3:
                bus.post(new LegalPersonLoaded((AccountIdEvent) request, (LegalPerson) body));
                break;
            case 4:
                bus.post(new CredentialsLoaded2((CredentialsRequest) request, (CredentialsLoaded) body));
                break;
            case 6:
                bus.post(new CancellationResultEvent((CancellationRequestId) request, (CancellationStatus) body));
                break;
            case 8:
                bus.post(new PlanOptionsLoadedEvent((ContractEventListener) request, (List) body));
                break;
            case 9:
                bus.post(new BillingDayUpdated((BillingDayEvent) request, (BillingDay) body));
                break;
            default:
                bus.post(new SubscriptionLoaded(request, (MonthlyParkingOrder) body));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        fail(null, t);
    }

    private void fail(Response response, Throwable t) {
        switch (kind) {
            case 6:
                bus.post(new TollTagFailure(request, response, t));
                break;
            case 8:
                bus.post(new TicketErrorEvent(request, response, t));
                break;
            default:
                bus.post(new FailureEvent(request, response, t));
        }
    }
}
