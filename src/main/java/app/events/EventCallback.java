package app.events;

import app.core5.UserSession;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded;
import br.com.dormerix.zonaazul.model.parking.monthly.LegalPerson;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;
import br.com.dormerix.zonaazul.model.OTPAuth;
import br.com.dormerix.zonaazul.model.PaymentMethodStatus;
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.UserAddress;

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
 * ApiEventHandler's calls number their own kinds from 11 to 29 (its owner tells them apart from
 * the subscriber's 11 and 12): 11 and 12 the alerts, 14 the address of a zip code, 16 the saved
 * address, 19 the phone's one-time code, 22 the trusted-device sheet, 23 a payment method's
 * status, 27 the updated user, 28 the user read again (its order waiting for payment kept), 30 the account's deletion, 31 a phone's code checked; the others answer
 * ResultEventB with the code 2. Their failures post LookupFailedEvent (14), RequestErrorEvent2
 * (16), ErrorEvent3 (18), SyncErrorEvent (19), UpdateUserFailedEvent (27),
 * DeleteAccountFailedEvent (30), RequestErrorB (31), else FailureEvent.
 */
public final class EventCallback implements Callback {

    public final int kind;
    public final EventBus bus;
    public final Object request;

    /** Whether ApiEventHandler made the call (its own kinds). */
    public final boolean fromApiHandler;

    public EventCallback(int kind, ApiEventSubscriber handler, Object request) {
        this.kind = kind;
        this.bus = handler.bus;
        this.request = request;
        this.fromApiHandler = false;
    }

    public EventCallback(int kind, ApiEventHandler handler, Object request) {
        this.kind = kind;
        this.bus = handler.eventBus;
        this.request = request;
        this.fromApiHandler = true;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (ResponseCodes.resolve(call, response) != 200) {
            fail(response, null);
            return;
        }
        Object body = response.body();
        if (fromApiHandler) {
            answerApiHandler(body);
            return;
        }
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

    private void answerApiHandler(Object body) {
        switch (kind) {
            case 11:
            case 12:
                bus.post(new ListSuccess(request, (List) body));
                break;
            case 14:
                bus.post(new AddressLookupEvent((ZipCodeLookupEvent) request, (UserAddress) body));
                break;
            case 16:
                bus.post(new ConfirmedEvent((UserAddressHolder) request, 2));
                break;
            case 19:
                bus.post(new OtpOwnerEvent((PhoneOtpRequest) request, (OTPAuth) body));
                break;
            case 22:
                bus.post(new TrustedDeviceSheetEvent((StringHolderB) request, (TrustedDeviceSheet) body));
                break;
            case 23:
                bus.post(new PaymentMethodStatusEvent((PaymentHost) request, (PaymentMethodStatus) body));
                break;
            case 27:
                bus.post(new UserUpdatedEvent((UserUpdateEvent) request, (User) body));
                break;
            case 28:
                // The user read again: its order waiting for payment is kept with the stored user.
                UserSession.setPendingOrder(body != null ? ((User) body).getPendingOrder() : null);
                bus.post(new UserResult((ActivationDismissedEvent) request, (User) body));
                break;
            case 30:
                bus.post(new AccountDeletedEvent(request));
                break;
            case 31:
                bus.post(new PhoneValidatedEvent(request));
                break;
            default:
                bus.post(new ResultEventB(request, 2));
        }
    }

    private void fail(Response response, Throwable t) {
        if (fromApiHandler) {
            switch (kind) {
                case 14:
                    bus.post(new LookupFailedEvent(request, response, t));
                    return;
                case 16:
                    bus.post(new RequestErrorEvent2(request, response, t));
                    return;
                case 18:
                    bus.post(new ErrorEvent3(request, response, t));
                    return;
                case 19:
                    bus.post(new SyncErrorEvent(request, response, t));
                    return;
                case 27:
                    bus.post(new UpdateUserFailedEvent(request, response, t, null, 0));
                    return;
                case 30:
                    bus.post(new DeleteAccountFailedEvent(request, response, t));
                    return;
                case 31:
                    bus.post(new RequestErrorB(request, response, t));
                    return;
                default:
                    bus.post(new FailureEvent(request, response, t));
                    return;
            }
        }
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
