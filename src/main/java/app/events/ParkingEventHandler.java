/*
 * Dispatches account and service events from the EventBus to ParkingServiceApi. Most handlers
 * enqueue the call with a ResponseCallback given an integer code differing per endpoint, this
 * handler and the event. Three handlers read the response inline instead and post their own
 * outcome events on eventBus. There is no constructor: service and eventBus are public fields that
 * must be set, and the instance registered on the bus, before any event is posted.
 */
package app.events;

import api.ParkingServiceApi;
import app.api.callbacks.ResponseCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import listeners.SilentCallback;
import br.com.dormerix.zonaazul.model.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ParkingEventHandler {

    public ParkingServiceApi service;

    public EventBus eventBus;

    @Subscribe
    public void onEvent(UserRequest insetsItems) {
        // All eight UserRequest fields are forwarded to searchServices in the order they are read.
        service.searchServices(insetsItems.id, insetsItems.code, insetsItems.name, insetsItems.type, insetsItems.status, insetsItems.date, insetsItems.value, insetsItems.extra).enqueue(new ResponseCallback(14, this, false, insetsItems));
    }

    @Subscribe
    public void onEvent(ValidateUserEvent event) {
        service.validateUser(event.document, event.email).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only status 200 counts as success; any other code, such as 204 or 400, yields an
                // error event with the response and a null throwable.
                eventBus.post(response.code() == 200 ? new ValidateUserSuccessEvent(event) : new ValidateUserErrorEvent(event, response, null));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A transport or conversion failure yields an error event with the throwable and
                // no response.
                eventBus.post(new ValidateUserErrorEvent(event, null, t));
            }
        });
    }

    /** 201 signs the new user in; 202 asks for the phone to be verified first (the sheet in its body). Both stay for a screen that registers late. */
    @Subscribe
    public void onEvent(RegisterUserEvent event) {
        service.registerUser(event.socialProvider, event.user).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A 200 is treated the same as 201, and the JSON body is mapped onto User with a
                // new Gson instance.
                if (response.code() == 201 || response.code() == 200) {
                    eventBus.postSticky(new UserAuthenticatedEvent(event, new Gson().fromJson(response.body(), User.class)));
                } else if (response.code() == 202) {
                    // The raw JSON body is turned into text with String.valueOf, which gives
                    // "null" when the body is absent.
                    eventBus.postSticky(new RegisterDeviceVerificationEvent(event, String.valueOf(response.body())));
                } else {
                    // Any other status, for example 400, becomes a sticky error event carrying the
                    // response.
                    eventBus.postSticky(new RegisterUserErrorEvent(event, response, null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                eventBus.postSticky(new RegisterUserErrorEvent(event, null, t));
            }
        });
    }

    @Subscribe
    public void onEvent(CancellationSuccessContent cancellationSuccessContent) {
        // The result is posted only once the server accepts the cancel call.
        final Callback silentCallback = new SilentCallback(6);
        service.cancelService().enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // SilentCallback sees every response first, whether or not the result event is
                // posted afterwards.
                silentCallback.onResponse(call, response);
                if (response.isSuccessful()) {
                    eventBus.post(new CancellationResult(cancellationSuccessContent, 2));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure nothing is posted to the bus; only SilentCallback receives the
                // throwable.
                silentCallback.onFailure(call, t);
            }
        });
    }

    @Subscribe
    public void onEvent(StringPairHolder host) {
        // The holder's first and second strings map directly onto the two getComplements
        // parameters.
        service.getComplements(host.first, host.second).enqueue(new ResponseCallback(15, this, false, host));
    }

    @Subscribe
    public void onEvent(EmailRecoveryEvent emailRecoveryEvent) {
        // Sends the recovery event's document and email to submitComplement, handled by
        // ResponseCallback.
        service.submitComplement(emailRecoveryEvent.document, emailRecoveryEvent.email).enqueue(new ResponseCallback(16, this, false, emailRecoveryEvent));
    }

    @Subscribe
    public void onEvent(TagRequestStepCoroutine tagRequestStepCoroutine) {
        throw null;
    }

    @Subscribe
    public void onEvent(TagInfoEvent tagInfoEvent) {
        throw null;
    }

    @Subscribe
    public void onEvent(DismissListener dismissListener) {
        throw null;
    }

    @Subscribe
    public void onEvent(ParkingAccessEvent parkingAccessEvent) {
        throw null;
    }

    @Subscribe
    public void onEvent(ParkingDetailEvent parkingDetailEvent) {
        throw null;
    }

    @Subscribe
    public void onEvent(PublicParkingRequest tagDashboardPreviews) {
        // Fetches user tags by the request's id; the event travels to ResponseCallback with its
        // own code.
        service.getUserTags(tagDashboardPreviews.id).enqueue(new ResponseCallback(13, this, false, tagDashboardPreviews));
    }
}
