/*
 * Turns each Retrofit result of a monthly parking call into one event on the subscriber's bus. The
 * constructor fixes the kind and the request event. onResponse casts both the request and the body
 * to the types that kind expects. Any non-200 status or transport failure goes through fail, which
 * picks the error event for the same kind. Kinds without their own error event fall back to
 * FailureEvent.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingValue;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse;

import network.ResponseCodes;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers ApiEventSubscriber's plan and order calls on its bus; kind tells which: 24 a garage's
 * plans, 25 the first billing, 26 a migration's billing, 27 a new subscription order, 28 a
 * renewal, 29 a coupon code, 30 a
 * checkout's pre-checkout, 31 an order's status, 32 a migration's summary, 33 a migration confirmed. A status other than 200 and a call that gets no answer post the
 * kind's failure event.
 */
public final class ResultCallback implements Callback {

    public final int kind;
    public final EventBus bus;
    public final Object request;

    /**
     * Only the handler's bus is kept, read once here. The request must be the event type that the
     * kind's cast in onResponse expects, or a ClassCastException is thrown there.
     */
    public ResultCallback(int kind, ApiEventSubscriber handler, Object request) {
        this.kind = kind;
        this.bus = handler.bus;
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // ResponseCodes decides the status. Anything but 200 posts the kind's error event with the
        // response and a null throwable, and the body is never read.
        if (ResponseCodes.resolve(call, response) != 200) {
            fail(response, null);
            return;
        }
        // The body is cast per kind below, so the call's result type must match; for example, kind
        // 24 needs MonthlyParkingPlans.
        Object body = response.body();
        switch (kind) {
            case 24:
                bus.post(new PlansLoaded((PlansEvent) request, (MonthlyParkingPlans) body));
                break;
            case 25:
                bus.post(new BillingAlreadyOkResult((BillingFirstData) request, (BillingAlreadyOk) body));
                break;
            case 26:
                bus.post(new MigrateBillingLoadedEvent((MigrationTrackingId) request, (MigrateBillingResponse) body));
                break;
            case 27:
                bus.post(new MonthlyOrderCreateSuccessEvent((MonthlyOrderCreateRequestEvent) request, (MonthlyParkingOrder) body));
                break;
            case 28:
                // The request is passed uncast because SubscriptionLoaded accepts any Object
                // request.
                bus.post(new SubscriptionLoaded(request, (MonthlyParkingOrder) body));
                break;
            case 30:
                bus.post(new MonthlyPreCheckoutSuccessEvent((MonthlyPreCheckoutRequestEvent) request, (MonthlyParkingPreCheckoutResponse) body));
                break;
            case 31:
                bus.post(new MonthlyOrderStatusSuccessEvent((MonthlyOrderStatusRequestEvent) request, (MonthlyParkingOrder) body));
                break;
            case 32:
                bus.post(new MigrateSummaryResult((MigrateHost) request, (MigrateSummaryResponse) body));
                break;
            case 33:
                // The confirmation posts only the request; the body is ignored.
                bus.post(new MigrateConfirmSuccessEvent((MigrateConfirmEvent) request));
                break;
            // Kind 29, the coupon code, and any kind not listed above end here as a CodeValidated.
            default:
                bus.post(new CodeValidated((CodeHolder) request, (BillingValue) body));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        fail(null, t);
    }

    /**
     * Shared by both failure paths: response is set for a non-200 answer and t for a call with no
     * answer, and the other is null.
     */
    private void fail(Response response, Throwable t) {
        switch (kind) {
            case 24:
                bus.post(new PlansError(request, response, t));
                break;
            case 26:
                bus.post(new MigrateBillingErrorEvent(request, response, t));
                break;
            case 27:
                bus.post(new MonthlyOrderCreateErrorEvent(request, response, t));
                break;
            case 30:
                bus.post(new MonthlyPreCheckoutErrorEvent(request, response, t));
                break;
            case 31:
                bus.post(new MonthlyOrderStatusErrorEvent(request, response, t));
                break;
            case 32:
                bus.post(new MigrateSummaryErrorEvent(request, response, t));
                break;
            case 33:
                bus.post(new MigrateConfirmErrorEvent(request, response, t));
                break;
            // Kinds 25, 28 and 29, and any unlisted kind, have no error event of their own and
            // post FailureEvent.
            default:
                bus.post(new FailureEvent(request, response, t));
        }
    }
}
