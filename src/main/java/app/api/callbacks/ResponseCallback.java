/*
 * Routes the Retrofit results of many different requests through one Callback class, where an
 * integer kind picks the handling branch. Each instance holds two objects, owner and payload, and
 * their roles depend on kind. For kinds 2 to 11 and 17 onward, owner is an OrderEventHandler or
 * ServiceEventHandler and payload is the originating request. Kind 12 pairs an AppVersionHost with
 * an AppVersionChecker, and kinds 13 to 16 put the request in owner and a ParkingEventHandler in
 * payload. onResponse reads a status, may update session funds, stored activations or preferences,
 * then posts a success or failure event onto the handler's EventBus; onFailure posts the matching
 * failure event with the Throwable. Instances built with the no-argument constructor instead hold
 * a HashMap and expose a frozen copy through getMap.
 */
package app.api.callbacks;

import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.ActivationFunds;
import br.com.dormerix.zonaazul.model.ActivationOptions;
import br.com.dormerix.zonaazul.model.AppVersion;
import br.com.dormerix.zonaazul.model.CompleteActivation;
import br.com.dormerix.zonaazul.model.Message;
import br.com.dormerix.zonaazul.model.PublicParkingLogin;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;
import br.com.dormerix.zonaazul.model.booking.BookingAvailability;
import br.com.dormerix.zonaazul.model.booking.BookingCheckout;
import br.com.dormerix.zonaazul.model.booking.BookingLocal;
import br.com.dormerix.zonaazul.model.booking.BookingOrder;
import br.com.dormerix.zonaazul.utils.ViewUtils;

import app.events.RefundFailure;
import app.events.CouponRedeemRequest;
import app.events.CancelCompletedEvent;
import app.events.ActivationCreateFailure;
import app.events.ActivationCreateRequest;
import app.events.ActivationCreated;
import app.events.ErrorEventWithCode;
import app.events.ExtensionPaymentRequest;
import app.events.ExtensionCompletedEvent;
import app.events.ErrorEvent2;
import app.events.ActivationRequest;
import app.events.ActivationLoadedEvent;
import app.events.RequestErrorC;
import app.events.ActivationFetchRequest;
import app.events.AlarmCancelledEvent;
import app.events.ActivationFundsFailure;
import app.events.ActivationFundsEvent;
import app.events.ActivationQueryEvent;
import app.events.ActivationItemsFailure;
import app.events.ActivationItemsLoaded;
import app.events.ActivationItemsRequest;
import app.events.HeatMapFailureEvent;
import app.events.HeatMapLoadedEvent;
import app.events.HeatMapRequestEvent;
import app.events.ActivationOptionsFailure;
import app.events.ActivationOptionsLoaded;
import app.events.ActivationOptionsRequest;
import app.events.UserFailure;
import app.events.MicroInsuranceRequest;
import app.events.MicroInsuranceEvent;
import app.events.AppVersionHost;
import app.events.AppVersionChecker;
import app.events.AppVersionEvent;
import app.events.AppVersionFailure;
import app.events.AvailabilityFailure;
import app.events.AvailabilityLoaded;
import app.events.AvailabilityCheckEvent;
import app.events.AvailabilityWithCodeFailure;
import app.events.AvailabilityWithCodeLoaded;
import app.events.DiscountVerifyEvent;
import app.events.PlateErrorEvent;
import events.CancelledEvent;
import events.CancelEvent;
import events.BookedContent;
import events.TicketLoadedEvent;
import app.events.LongIdEvent;
import app.events.BookingActionDone;
import app.events.BookingActionFailure;
import app.events.LongHolderB;
import app.events.BookingDetailFailure;
import events.PurchaseSuccessEvent;
import app.events.BookingUpdateEvent;
import app.events.WalletErrorEvent;
import events.WalletResponseEvent;
import app.events.LongValueBox;
import app.events.BookingListFailure;
import app.events.BookingListLoaded;
import app.events.BookingLocalRequest;
import app.events.BookingLocalFailure;
import app.events.BookingLocalLoaded;
import app.events.LocalCreateEvent;
import app.events.BookingOrderFailure;
import app.events.BookingOrderLoaded;
import app.events.BookingOrderLookupFailure;
import app.events.BookingOrderLoadedB;
import app.events.BookingOrderQuery;
import app.events.BookingOrderRequest;
import app.events.CheckoutFailure;
import app.events.CheckoutLoaded;
import app.events.CheckoutBodyEvent;
import app.events.OrderEventHandler;
import app.events.ParkingEventHandler;
import app.events.NetworkFailureEvent;
import app.events.BookingsEvent;
import app.events.RequestTag;
import app.events.ResetErrorEvent;
import app.events.MessageEvent;
import app.events.EmailRecoveryEvent;
import app.events.ParkingSubmitDone;
import app.events.ResetFailureEvent;
import app.events.StringPairHolder;
import app.events.PublicParkingFailure;
import app.events.PublicParkingLoaded;
import app.events.PublicParkingRequest;
import app.events.ServiceEventHandler;
import app.events.LoginErrorEvent;
import app.events.UserAuthenticatedEvent;
import app.events.UserOutdatedFailure;
import app.events.UserRejectedFailure;
import app.events.UserRequest;

import network.ResponseCodes;
import app.core5.UserSession;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;


/**
 * kind and owner are final, so each instance serves one request type for its whole life.
 * onResponse and onFailure switch on the same kind, which keeps the success and failure events of
 * each request paired. Any kind without its own case falls into the default branches. There, owner
 * is treated as a ServiceEventHandler and payload as a LongValueBox.
 */
public final class ResponseCallback implements retrofit2.Callback {

    // Selects which request this callback serves; 0 marks the map holder.
    public final int kind;
    /**
     * Holds the handler that carries the EventBus for kinds 2 to 11 and 17 onward, the
     * AppVersionHost for kind 12, the request itself for kinds 13 to 16, and the source HashMap
     * for the no-argument form. It is fixed at construction.
     */
    public final Object owner;
    /**
     * Not final because getMap lazily replaces a null value with the frozen map. For request kinds
     * it holds the request or the handler, and onResponse and onFailure read it once into a local.
     */
    public Object payload;

    /**
     * payload stays null here until getMap fills it. Entries put into the public owner map before
     * the first getMap call are the ones that end up in the copy.
     */
    public ResponseCallback() {
        kind = 0;
        owner = new HashMap<>();
    }

    // Read-only copy of the owned map, built once on first access.
    public synchronized Map getMap() {
        // The null check runs under the method's lock, so concurrent first calls build only one
        // copy and later calls return that same instance. Writes to owner after the first call
        // never show up in the returned map.
        if (payload == null) {
            // Copying into a new HashMap before wrapping detaches the result from owner. An
            // unmodifiable view of owner itself would still reflect later writes to it.
            payload = Collections.unmodifiableMap(new HashMap<>((HashMap) owner));
        }
        return (Map) payload;
    }

    /**
     * Retrofit calls this for every HTTP reply, including error statuses. Each branch decides
     * success from a status code and returns right after posting, and no shared code runs after
     * the switch.
     */
    @Override
    public void onResponse(final retrofit2.Call call, final retrofit2.Response response) {
        // The fields are read into locals once, so each branch works on the same owner and payload
        // for the whole dispatch.
        final Object owner = this.owner;
        final Object payload = this.payload;
        // Each case casts owner and payload to the types its kind implies. A callback built with
        // objects of other types throws ClassCastException at the cast, before any event is
        // posted.
        switch (this.kind) {
            // Kind 2 handles a CouponRedeemRequest answered with a CompleteActivation. Success and
            // failure are both posted sticky, so a subscriber that registers after the reply still
            // receives the last event of that type from the bus.
            case 2: {
                final CouponRedeemRequest request = (CouponRedeemRequest) payload;
                final OrderEventHandler orderEventHandler = (OrderEventHandler) owner;
                final EventBus eventBus = orderEventHandler.eventBus;
                if (ResponseCodes.resolve(call, response) == 200) {
                    // Funds and the stored activation are updated before the event is posted, so
                    // listeners see the new state. A null body skips both updates but still posts
                    // CancelCompletedEvent with null.
                    final CompleteActivation completeActivation = (CompleteActivation) response.body();
                    if (completeActivation != null) {
                        UserSession.setFunds(completeActivation.getUserFunds());
                        // updateActivation is keyed by the id carried in the response body, not by
                        // anything in the request. The stored entry therefore follows whichever
                        // activation the server returned.
                        OrderEventHandler.updateActivation(orderEventHandler, completeActivation.getId(), new Activation(completeActivation));
                    }
                    eventBus.postSticky(new CancelCompletedEvent(request, completeActivation));
                }
                else {
                    // A non-200 status posts the Response with a null Throwable, while onFailure
                    // posts a null Response with the Throwable. Listeners can tell HTTP errors
                    // from transport errors by which of the two is set.
                    eventBus.postSticky(new RefundFailure(request, response, null));
                }
                return;
            }
            case 3: {
                // Kind 3 casts the body to a raw List and forwards it without checking element
                // types, so a mismatched element only surfaces when a listener reads it. Both
                // outcomes are sticky, like kind 2.
                final HeatMapRequestEvent request = (HeatMapRequestEvent) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((OrderEventHandler) owner).eventBus;
                if (status == 200) {
                    final List list = (List) response.body();
                    eventBus.postSticky(new HeatMapLoadedEvent(request, list));
                }
                else {
                    eventBus.postSticky(new HeatMapFailureEvent(request, response, null));
                }
                return;
            }
            case 4: {
                // Kind 4 posts plain, non-sticky events. A 412 status attaches a fixed message,
                // and every other non-200 status passes a null message.
                final ActivationOptionsRequest request = (ActivationOptionsRequest) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((OrderEventHandler) owner).eventBus;
                if (status != 200) {
                    if (status != 412) {
                        eventBus.post(new ActivationOptionsFailure(request, response, null, null, 0));
                    }
                    else {
                        // This is the same text that kind 5 posts for a 412 from the activation
                        // create call.
                        eventBus.post(new ActivationOptionsFailure(request, response, null, "Excedeu o limite de CADs ativos simultaneamente.", 0));
                    }
                }
                else {
                    final ActivationOptions activationOptions = (ActivationOptions) response.body();
                    eventBus.post(new ActivationOptionsLoaded(request, activationOptions));
                }
                return;
            }
            case 5: {
                // Kind 5 creates an activation for a vehicle. vehicleId is read once because the
                // local state change, the saved activation and the selected-vehicle preference are
                // all keyed by it.
                final ActivationCreateRequest request = (ActivationCreateRequest) payload;
                final Long vehicleId = request.vehicleId;
                final OrderEventHandler orderEventHandler = (OrderEventHandler) owner;
                final App app = orderEventHandler.app;
                final EventBus eventBus = orderEventHandler.eventBus;
                CompleteActivation completeActivation;
                // Local state is decided from ResponseCodes.resolve, while the event chosen below
                // is decided from code(). Keep both in step when changing either side. A 200 with
                // a null body saves nothing but still reaches the success branch.
                if (ResponseCodes.resolve(call, response) != 200) {
                    // A failed create marks the vehicle inactive in local state through
                    // activate(vehicleId, false). This happens before any event is posted, so
                    // listeners already see the updated state.
                    OrderEventHandler.activate(vehicleId, false);
                    completeActivation = null;
                }
                else {
                    completeActivation = (CompleteActivation) response.body();
                    if (completeActivation != null) {
                        // On success the new activation is stored under the vehicle id. Kind 2
                        // updates by the id in the body, and kinds 6 to 9 update by the request's
                        // activationId.
                        OrderEventHandler.saveActivation(vehicleId, new Activation(completeActivation));
                    }
                }
                // Each known failure code maps to its own fixed message. Any code not listed,
                // including one where ResponseCodes.resolve was not 200 but code() was, goes to
                // the default branch or the 200 branch respectively.
                switch (response.raw().code()) {
                    case 200: {
                        if (completeActivation != null) {
                            UserSession.setFunds(completeActivation.getUserFunds());
                        }
                        // The VEHICLE_SELECTED_ID preference is written only when code() is 200,
                        // after funds are updated. A failed attempt leaves the previously selected
                        // vehicle in place.
                        ViewUtils.savePreference(app, "VEHICLE_SELECTED_ID", vehicleId);
                        eventBus.postSticky(new ActivationCreated(request, completeActivation));
                        break;
                    }
                    // The 402 and 406 messages are the same text that kind 8 posts for those
                    // codes.
                    case 402: {
                        eventBus.postSticky(new ActivationCreateFailure(request, response, null, "Precisa comprar Cad(s) para realizar a ativa\u00e7\u00e3o. Cliente deve solicitar novamente o m\u00e9todo /prepare", 0));
                        break;
                    }
                    case 404: {
                        eventBus.postSticky(new ActivationCreateFailure(request, response, null, "Ve\u00edculo ou meio de pagamento n\u00e3o encontrado.", 0));
                        break;
                    }
                    case 406: {
                        eventBus.postSticky(new ActivationCreateFailure(request, response, null, "Problema para efetuar a transa\u00e7\u00e3o com o cart\u00e3o de cr\u00e9dito.", 0));
                        break;
                    }
                    case 412: {
                        eventBus.postSticky(new ActivationCreateFailure(request, response, null, "Excedeu o limite de CADs ativos simultaneamente.", 0));
                        break;
                    }
                    // On 451 the saved KEY_FINGERPRINT_CODE_VALUE preference is set to null, but
                    // only when this request carried a fingerprintCode. Requests without one leave
                    // the preference untouched, and the failure event follows the write.
                    case 451: {
                        if (request.fingerprintCode != null) {
                            ViewUtils.savePreference(app, "KEY_FINGERPRINT_CODE_VALUE", null);
                        }
                        eventBus.postSticky(new ActivationCreateFailure(request, response, null, "Autentica\u00e7\u00e3o n\u00e3o confere.", 0));
                        break;
                    }
                    // Trace for a 409 reply: resolve is not 200, so activate(vehicleId, false)
                    // runs and completeActivation stays null. code() is 409, so
                    // ActivationCreateFailure is posted sticky with the in-progress-activation
                    // message.
                    case 409: {
                        eventBus.postSticky(new ActivationCreateFailure(request, response, null, "Ve\u00edculo j\u00e1 possui uma ativa\u00e7\u00e3o em andamento (ativa ou agendada).", 0));
                        break;
                    }
                    case 410: {
                        eventBus.postSticky(new ActivationCreateFailure(request, response, null, "Produto n\u00e3o encontrado.", 0));
                        break;
                    }
                    // Codes without a case here, such as 400 or 500, post the failure with a null
                    // message.
                    default: {
                        eventBus.postSticky(new ActivationCreateFailure(request, response, null, null, 0));
                        break;
                    }
                }
                return;
            }
            case 6: {
                // Kind 6 refreshes the stored activation under request.activationId from the body,
                // then posts ActivationLoadedEvent non-sticky. Session funds are not touched; only
                // kinds 2, 5, 8 and 9 call UserSession.setFunds.
                final ActivationRequest request = (ActivationRequest) payload;
                final OrderEventHandler orderEventHandler = (OrderEventHandler) owner;
                final EventBus eventBus = orderEventHandler.eventBus;
                if (ResponseCodes.resolve(call, response) == 200) {
                    final CompleteActivation completeActivation = (CompleteActivation) response.body();
                    OrderEventHandler.updateActivation(orderEventHandler, request.activationId, new Activation(completeActivation));
                    eventBus.post(new ActivationLoadedEvent(request, completeActivation));
                }
                else {
                    eventBus.post(new ErrorEvent2(request, response, null));
                }
                return;
            }
            case 7: {
                // Kind 7 updates the stored activation only when the body is non-null, yet always
                // posts MicroInsuranceEvent on 200. Listeners of that event can therefore receive
                // a null activation.
                final MicroInsuranceRequest request = (MicroInsuranceRequest) payload;
                final OrderEventHandler orderEventHandler = (OrderEventHandler) owner;
                final EventBus eventBus = orderEventHandler.eventBus;
                if (ResponseCodes.resolve(call, response) == 200) {
                    final CompleteActivation completeActivation = (CompleteActivation) response.body();
                    if (completeActivation != null) {
                        OrderEventHandler.updateActivation(orderEventHandler, request.activationId, new Activation(completeActivation));
                    }
                    eventBus.post(new MicroInsuranceEvent(request, completeActivation));
                }
                else {
                    eventBus.post(new UserFailure(request, response, null));
                }
                return;
            }
            case 8: {
                // Kind 8 pays for an extension of an existing activation. It follows kind 5's
                // pattern: local state is decided from resolve, and the event is decided from
                // code().
                final ExtensionPaymentRequest request = (ExtensionPaymentRequest) payload;
                final Long activationId = request.activationId;
                final OrderEventHandler orderEventHandler = (OrderEventHandler) owner;
                final EventBus eventBus = orderEventHandler.eventBus;
                // A resolved status other than 200 resets the activation's status through
                // updateStatus(activationId, false) before the event switch runs. This mirrors
                // kind 5's activate call.
                if (ResponseCodes.resolve(call, response) != 200) {
                    OrderEventHandler.updateStatus(activationId, false);
                }
                // Trace for a 428 reply: resolve is not 200, so updateStatus runs first, then
                // ErrorEventWithCode is posted with the cannot-be-extended message. 404 and 412
                // have no case here, so they fall to the default with a null message.
                switch (response.raw().code()) {
                    case 200: {
                        final CompleteActivation completeActivation = (CompleteActivation) response.body();
                        if (completeActivation != null) {
                            UserSession.setFunds(completeActivation.getUserFunds());
                            OrderEventHandler.updateActivation(orderEventHandler, activationId, new Activation(completeActivation));
                        }
                        eventBus.postSticky(new ExtensionCompletedEvent(request, completeActivation));
                        break;
                    }
                    case 402: {
                        eventBus.postSticky(new ErrorEventWithCode(request, response, null, "Precisa comprar Cad(s) para realizar a ativa\u00e7\u00e3o. Cliente deve solicitar novamente o m\u00e9todo /prepare", 0));
                        break;
                    }
                    case 406: {
                        eventBus.postSticky(new ErrorEventWithCode(request, response, null, "Problema para efetuar a transa\u00e7\u00e3o com o cart\u00e3o de cr\u00e9dito.", 0));
                        break;
                    }
                    case 428: {
                        eventBus.postSticky(new ErrorEventWithCode(request, response, null, "Ativa\u00e7\u00e3o n\u00e3o pode ser estendida.", 0));
                        break;
                    }
                    // This clears the fingerprint preference the same way kind 5 does, using the
                    // handler's app as the context for the preference write.
                    case 451: {
                        if (request.fingerprintCode != null) {
                            ViewUtils.savePreference(orderEventHandler.app, "KEY_FINGERPRINT_CODE_VALUE", null);
                        }
                        eventBus.postSticky(new ErrorEventWithCode(request, response, null, "Autentica\u00e7\u00e3o n\u00e3o confere.", 0));
                        break;
                    }
                    default: {
                        eventBus.postSticky(new ErrorEventWithCode(request, response, null, null, 0));
                        break;
                    }
                }
                return;
            }
            case 9: {
                // Kind 9 sets funds and refreshes the activation like kind 2. It keys the update
                // by request.activationId and posts AlarmCancelledEvent non-sticky.
                final ActivationFetchRequest request = (ActivationFetchRequest) payload;
                final OrderEventHandler orderEventHandler = (OrderEventHandler) owner;
                final EventBus eventBus = orderEventHandler.eventBus;
                if (ResponseCodes.resolve(call, response) == 200) {
                    final CompleteActivation completeActivation = (CompleteActivation) response.body();
                    if (completeActivation != null) {
                        UserSession.setFunds(completeActivation.getUserFunds());
                        OrderEventHandler.updateActivation(orderEventHandler, request.activationId, new Activation(completeActivation));
                    }
                    eventBus.post(new AlarmCancelledEvent(request, completeActivation));
                }
                else {
                    eventBus.post(new RequestErrorC(request, response, null));
                }
                return;
            }
            case 10: {
                // Kind 10 forwards the ActivationFunds body as is. Nothing in the session or the
                // stored activations changes, so only the event's listeners see the result.
                final ActivationQueryEvent request = (ActivationQueryEvent) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((OrderEventHandler) owner).eventBus;
                if (status == 200) {
                    final ActivationFunds activationFunds = (ActivationFunds) response.body();
                    eventBus.post(new ActivationFundsEvent(request, activationFunds));
                }
                else {
                    eventBus.post(new ActivationFundsFailure(request, response, null));
                }
                return;
            }
            case 11: {
                // Kind 11 has the same shape as kind 3: an unchecked raw List is forwarded. Its
                // events are posted plain rather than sticky.
                final ActivationItemsRequest request = (ActivationItemsRequest) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((OrderEventHandler) owner).eventBus;
                if (status == 200) {
                    final List list = (List) response.body();
                    eventBus.post(new ActivationItemsLoaded(request, list));
                }
                else {
                    eventBus.post(new ActivationItemsFailure(request, response, null));
                }
                return;
            }
            case 12: {
                // Kind 12 reads the AppVersionHost from owner and passes it into every event. The
                // AppVersionChecker in payload supplies both the bus and the error-body parser.
                // Only code() decides the outcome; ResponseCodes.resolve is not used here.
                final AppVersionHost check = (AppVersionHost) owner;
                final AppVersionChecker appVersionChecker = (AppVersionChecker) payload;
                final EventBus bus = appVersionChecker.eventBus;
                switch (response.raw().code()) {
                    case 202: {
                        final AppVersion appVersion = (AppVersion) response.body();
                        // A 202 reply carries the version in the normal body and posts the flag
                        // false. The 406 path posts the same event type with true.
                        bus.post(new AppVersionEvent(check, appVersion, false));
                        break;
                    }
                    case 204: {
                        // A 204 reply posts nothing. It is the only branch in onResponse that
                        // returns without any event.
                        break;
                    }
                    case 406: {
                        try {
                            // For 406 the version is parsed from response.errorBody() through the checker's
                            // parser instead of being read from response.body(). A parse IOException
                            // becomes an AppVersionFailure, so a 406 never escapes unreported.
                            final AppVersion obj = (AppVersion) appVersionChecker.appVersion.convert(response.errorBody());
                            bus.post(new AppVersionEvent(check, obj, true));
                        }
                        catch (IOException ex) {
                            bus.post(new AppVersionFailure(check, response, null));
                        }
                        break;
                    }
                    default: {
                        // Any other code, 200 included, is reported as AppVersionFailure.
                        bus.post(new AppVersionFailure(check, response, null));
                        break;
                    }
                }
                return;
            }
            case 13: {
                // From here to kind 16, owner is the request and payload the handler, and the code
                // comes from code() rather than ResponseCodes.resolve.
                final PublicParkingRequest publicParkingRequest = (PublicParkingRequest) owner;
                final int code = response.raw().code();
                final EventBus eventBus = ((ParkingEventHandler) payload).eventBus;
                // Only an exact 200 counts as success. For example, a 201 or 204 reply is reported
                // as PublicParkingFailure.
                if (code != 200) {
                    eventBus.post(new PublicParkingFailure(publicParkingRequest, response, null));
                }
                else {
                    final PublicParkingLogin publicParkingLogin = (PublicParkingLogin) response.body();
                    eventBus.post(new PublicParkingLoaded(publicParkingRequest, publicParkingLogin));
                }
                return;
            }
            case 14: {
                final EventBus eventBus = ((ParkingEventHandler) payload).eventBus;
                final UserRequest userRequest = (UserRequest) owner;
                final int code = response.raw().code();
                // 411 and 426 get their own failure types so listeners can tell a rejected user
                // and an outdated client apart from a generic load failure. Every other non-200
                // code is a LoginErrorEvent.
                if (code != 200) {
                    if (code != 411) {
                        if (code != 426) {
                            eventBus.post(new LoginErrorEvent(userRequest, response, null));
                        }
                        else {
                            eventBus.post(new UserOutdatedFailure(userRequest, response, null));
                        }
                    }
                    else {
                        eventBus.post(new UserRejectedFailure(userRequest, response, null));
                    }
                }
                else {
                    // On 200 the User body is forwarded unchanged. Nothing is stored in
                    // UserSession by this branch.
                    final User user = (User) response.body();
                    eventBus.post(new UserAuthenticatedEvent(userRequest, user));
                }
                return;
            }
            case 15: {
                final StringPairHolder request = (StringPairHolder) owner;
                final int code = response.raw().code();
                final EventBus eventBus = ((ParkingEventHandler) payload).eventBus;
                // Success carries no body: ParkingSubmitDone is built only from the request and
                // the constant 2.
                if (code != 200) {
                    eventBus.post(new ResetFailureEvent(request, response, null));
                }
                else {
                    eventBus.post(new ParkingSubmitDone(request, 2));
                }
                return;
            }
            case 16: {
                final EmailRecoveryEvent request = (EmailRecoveryEvent) owner;
                final int code = response.raw().code();
                final EventBus eventBus = ((ParkingEventHandler) payload).eventBus;
                if (code != 200) {
                    eventBus.post(new ResetErrorEvent(request, response, null));
                }
                else {
                    // The Message body is assigned to the event's field after construction rather
                    // than passed through the constructor. It is set before posting, so listeners
                    // see it.
                    final Message message = (Message) response.body();
                    final MessageEvent loaded = new MessageEvent(request, 2);
                    loaded.message = message;
                    eventBus.post(loaded);
                }
                return;
            }
            case 17: {
                // From kind 17 onward, owner is again the handler and payload the request, and the
                // status comes from ResponseCodes.resolve. Every event in this range is posted
                // plain, not sticky.
                final LocalCreateEvent request = (LocalCreateEvent) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                if (status == 200) {
                    final BookingLocal bookingLocal = (BookingLocal) response.body();
                    eventBus.post(new BookingLocalLoaded(request, bookingLocal));
                }
                else {
                    eventBus.post(new BookingLocalFailure(request, response, null));
                }
                return;
            }
            case 18: {
                // The list body is forwarded unchecked, as in kinds 3 and 11.
                final BookingLocalRequest request = (BookingLocalRequest) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                if (status == 200) {
                    final List list = (List) response.body();
                    eventBus.post(new BookingListLoaded(request, list));
                }
                else {
                    eventBus.post(new BookingListFailure(request, response, null));
                }
                return;
            }
            case 19: {
                final CheckoutBodyEvent request = (CheckoutBodyEvent) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                if (status == 200) {
                    final BookingCheckout bookingCheckout = (BookingCheckout) response.body();
                    eventBus.post(new CheckoutLoaded(request, bookingCheckout));
                }
                else {
                    eventBus.post(new CheckoutFailure(request, response, null));
                }
                return;
            }
            case 20: {
                final BookingOrderRequest request = (BookingOrderRequest) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                if (status == 200) {
                    final BookingOrder bookingOrder = (BookingOrder) response.body();
                    eventBus.post(new BookingOrderLoaded(request, bookingOrder));
                }
                else {
                    eventBus.post(new BookingOrderFailure(request, response, null));
                }
                return;
            }
            case 21: {
                // Kinds 20 and 21 both deliver a BookingOrder but through separate request and
                // event types. Listeners of one never receive the other's result.
                final BookingOrderQuery request = (BookingOrderQuery) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                if (status == 200) {
                    final BookingOrder bookingOrder = (BookingOrder) response.body();
                    eventBus.post(new BookingOrderLoadedB(request, bookingOrder));
                }
                else {
                    eventBus.post(new BookingOrderLookupFailure(request, response, null));
                }
                return;
            }
            case 22: {
                final LongHolderB request = (LongHolderB) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                if (status == 200) {
                    // Success carries no body; only the request and the constant 2 reach
                    // BookingActionDone.
                    eventBus.post(new BookingActionDone(request, 2));
                }
                else {
                    eventBus.post(new BookingActionFailure(request, response, null));
                }
                return;
            }
            case 23: {
                final AvailabilityCheckEvent request = (AvailabilityCheckEvent) payload;
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                final int status = ResponseCodes.resolve(call, response);
                // 204 counts as success here, so the loaded event may carry whatever response.body()
                // holds for an empty reply.
                if (status != 200 && status != 204) {
                    eventBus.post(new AvailabilityFailure(request, response, null));
                }
                else {
                    final BookingAvailability bookingAvailability = (BookingAvailability) response.body();
                    eventBus.post(new AvailabilityLoaded(request, bookingAvailability));
                }
                return;
            }
            case 24: {
                final DiscountVerifyEvent request = (DiscountVerifyEvent) payload;
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                final int status = ResponseCodes.resolve(call, response);
                if (status != 200 && status != 204) {
                    eventBus.post(new AvailabilityWithCodeFailure(request, response, null));
                }
                else {
                    final BookingAvailability bookingAvailability = (BookingAvailability) response.body();
                    // Retrofit returns a null body for 204, so 204 yields
                    // AvailabilityWithCodeLoaded with a null availability and the flag true. 200
                    // yields the parsed availability and false, and 404 yields
                    // AvailabilityWithCodeFailure. The flag tells listeners why the availability
                    // may be null.
                    eventBus.post(new AvailabilityWithCodeLoaded(request, bookingAvailability, status == 204));
                }
                return;
            }
            case 25: {
                final RequestTag request = (RequestTag) payload;
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                final int status = ResponseCodes.resolve(call, response);
                // Both 200 and 204 post BookingsEvent. On 204 Retrofit gives a null body, so the
                // list in the event is null rather than empty.
                if (status != 200 && status != 204) {
                    eventBus.post(new NetworkFailureEvent(request, response, null));
                }
                else {
                    final List list = (List) response.body();
                    eventBus.post(new BookingsEvent(request, list));
                }
                return;
            }
            case 26: {
                // Kinds 26 to 28 all return a BookedTicket and differ only in their request and
                // event types. Kinds 26 to 28 use success events from the events package, and so
                // does the failure event of kinds 26 and 27.
                final LongIdEvent request = (LongIdEvent) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                if (status == 200) {
                    final BookedTicket bookedTicket = (BookedTicket) response.body();
                    eventBus.post(new TicketLoadedEvent(request, bookedTicket));
                }
                else {
                    eventBus.post(new BookedContent(request, response, null));
                }
                return;
            }
            case 27: {
                final CancelEvent request = (CancelEvent) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                if (status == 200) {
                    final BookedTicket bookedTicket = (BookedTicket) response.body();
                    eventBus.post(new CancelledEvent(request, bookedTicket));
                }
                else {
                    eventBus.post(new PlateErrorEvent(request, response, null));
                }
                return;
            }
            case 28: {
                final BookingUpdateEvent request = (BookingUpdateEvent) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                if (status == 200) {
                    final BookedTicket bookedTicket = (BookedTicket) response.body();
                    eventBus.post(new PurchaseSuccessEvent(request, bookedTicket));
                }
                else {
                    eventBus.post(new BookingDetailFailure(request, response, null));
                }
                return;
            }
            default: {
                // Handles any kind without its own case. The body is taken as a raw OkHttp
                // ResponseBody and handed on unread. Reading and closing it happens wherever
                // WalletResponseEvent is handled.
                final LongValueBox request = (LongValueBox) payload;
                final int status = ResponseCodes.resolve(call, response);
                final EventBus eventBus = ((ServiceEventHandler) owner).eventBus;
                if (status == 200) {
                    final ResponseBody responseBody = (ResponseBody) response.body();
                    eventBus.post(new WalletResponseEvent(request, responseBody));
                }
                else {
                    eventBus.post(new WalletErrorEvent(request, response, null));
                }
                return;
            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response arrived, for example after a network error or a
     * cancelled call. Each branch posts its kind's failure event with a null response and the
     * Throwable. Delivery uses the same sticky or plain mode as that kind's failure path in
     * onResponse.
     */
    @Override
    public void onFailure(final retrofit2.Call call, final Throwable t) {
        final Object owner = this.owner;
        final Object payload = this.payload;
        switch (this.kind) {
            case 2: {
                ((OrderEventHandler) owner).eventBus.postSticky(new RefundFailure((CouponRedeemRequest) payload, null, t));
                return;
            }
            case 3: {
                ((OrderEventHandler) owner).eventBus.postSticky(new HeatMapFailureEvent((HeatMapRequestEvent) payload, null, t));
                return;
            }
            case 4: {
                ((OrderEventHandler) owner).eventBus.post(new ActivationOptionsFailure((ActivationOptionsRequest) payload, null, t, null, 0));
                return;
            }
            case 5: {
                final OrderEventHandler orderEventHandler = (OrderEventHandler) owner;
                final ActivationCreateRequest request = (ActivationCreateRequest) payload;
                // A transport failure clears the vehicle's saved activation with
                // saveActivation(vehicleId, null). An HTTP failure in onResponse calls
                // activate(vehicleId, false) instead. The clear happens before the sticky failure
                // is posted.
                OrderEventHandler.saveActivation(request.vehicleId, null);
                orderEventHandler.eventBus.postSticky(new ActivationCreateFailure(request, null, t, null, 0));
                return;
            }
            case 6: {
                ((OrderEventHandler) owner).eventBus.post(new ErrorEvent2((ActivationRequest) payload, null, t));
                return;
            }
            case 7: {
                ((OrderEventHandler) owner).eventBus.post(new UserFailure((MicroInsuranceRequest) payload, null, t));
                return;
            }
            case 8: {
                final OrderEventHandler orderEventHandler = (OrderEventHandler) owner;
                final ExtensionPaymentRequest request = (ExtensionPaymentRequest) payload;
                // This is the same status reset as the non-200 path in onResponse, done before the
                // sticky error is posted.
                OrderEventHandler.updateStatus(request.activationId, false);
                orderEventHandler.eventBus.postSticky(new ErrorEventWithCode(request, null, t, null, 0));
                return;
            }
            case 9: {
                ((OrderEventHandler) owner).eventBus.post(new RequestErrorC((ActivationFetchRequest) payload, null, t));
                return;
            }
            case 10: {
                ((OrderEventHandler) owner).eventBus.post(new ActivationFundsFailure((ActivationQueryEvent) payload, null, t));
                return;
            }
            case 11: {
                ((OrderEventHandler) owner).eventBus.post(new ActivationItemsFailure((ActivationItemsRequest) payload, null, t));
                return;
            }
            // Kind 12 keeps its swapped roles here too: the bus comes from the checker in payload,
            // and the host in owner goes into the event.
            case 12: {
                ((AppVersionChecker) payload).eventBus.post(new AppVersionFailure((AppVersionHost) owner, null, t));
                return;
            }
            // Kinds 13 to 16 likewise take the bus from the ParkingEventHandler held in payload,
            // and the request from owner.
            case 13: {
                ((ParkingEventHandler) payload).eventBus.post(new PublicParkingFailure((PublicParkingRequest) owner, null, t));
                return;
            }
            // A transport error always becomes LoginErrorEvent. The rejected-user and
            // outdated-client failures come only from HTTP statuses 411 and 426.
            case 14: {
                ((ParkingEventHandler) payload).eventBus.post(new LoginErrorEvent((UserRequest) owner, null, t));
                return;
            }
            case 15: {
                ((ParkingEventHandler) payload).eventBus.post(new ResetFailureEvent((StringPairHolder) owner, null, t));
                return;
            }
            case 16: {
                ((ParkingEventHandler) payload).eventBus.post(new ResetErrorEvent((EmailRecoveryEvent) owner, null, t));
                return;
            }
            case 17: {
                ((ServiceEventHandler) owner).eventBus.post(new BookingLocalFailure((LocalCreateEvent) payload, null, t));
                return;
            }
            case 18: {
                ((ServiceEventHandler) owner).eventBus.post(new BookingListFailure((BookingLocalRequest) payload, null, t));
                return;
            }
            case 19: {
                ((ServiceEventHandler) owner).eventBus.post(new CheckoutFailure((CheckoutBodyEvent) payload, null, t));
                return;
            }
            case 20: {
                ((ServiceEventHandler) owner).eventBus.post(new BookingOrderFailure((BookingOrderRequest) payload, null, t));
                return;
            }
            case 21: {
                ((ServiceEventHandler) owner).eventBus.post(new BookingOrderLookupFailure((BookingOrderQuery) payload, null, t));
                return;
            }
            case 22: {
                ((ServiceEventHandler) owner).eventBus.post(new BookingActionFailure((LongHolderB) payload, null, t));
                return;
            }
            case 23: {
                ((ServiceEventHandler) owner).eventBus.post(new AvailabilityFailure((AvailabilityCheckEvent) payload, null, t));
                return;
            }
            case 24: {
                ((ServiceEventHandler) owner).eventBus.post(new AvailabilityWithCodeFailure((DiscountVerifyEvent) payload, null, t));
                return;
            }
            case 25: {
                ((ServiceEventHandler) owner).eventBus.post(new NetworkFailureEvent((RequestTag) payload, null, t));
                return;
            }
            case 26: {
                ((ServiceEventHandler) owner).eventBus.post(new BookedContent((LongIdEvent) payload, null, t));
                return;
            }
            case 27: {
                ((ServiceEventHandler) owner).eventBus.post(new PlateErrorEvent((CancelEvent) payload, null, t));
                return;
            }
            case 28: {
                ((ServiceEventHandler) owner).eventBus.post(new BookingDetailFailure((BookingUpdateEvent) payload, null, t));
                return;
            }
            // This is the same catch-all as in onResponse: any kind without a case is handled as
            // the wallet request.
            default: {
                ((ServiceEventHandler) owner).eventBus.post(new WalletErrorEvent((LongValueBox) payload, null, t));
                return;
            }
        }
    }

    /**
     * Takes payload before owner, the reverse of the three-argument form. The boolean is neither
     * stored nor read, so the argument order is the only difference. Swapping owner and payload at
     * a call site makes the casts in both callbacks fail.
     */
    public ResponseCallback(int kind, Object payload, boolean unused, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Arguments come in owner-then-payload order. owner is the request for kinds 13 to 16, the
     * host for kind 12, and the event handler for the other request kinds.
     */
    public ResponseCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
