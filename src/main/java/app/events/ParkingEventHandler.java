package app.events;

import api.ParkingServiceApi;
import app.api.callbacks.ResponseCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import listeners.SilentCallback;

/**
 * This handler never registers itself, and its fields are set from outside. Both must be assigned
 * before events are posted, or handlers throw NullPointerException.
 */
public final class ParkingEventHandler {

    public ParkingServiceApi service;

    public EventBus eventBus;

    @Subscribe
    public void onEvent(UserRequest insetsItems) {
        // All eight event fields are forwarded in this exact positional order.
        service.searchServices(insetsItems.id, insetsItems.code, insetsItems.name, insetsItems.type, insetsItems.status, insetsItems.date, insetsItems.value, insetsItems.extra).enqueue(new ResponseCallback(14, this, false, insetsItems));
    }

    @Subscribe
    public void onEvent(CancellationSuccessContent cancellationSuccessContent) {
        // The result is posted right after enqueueing, without waiting for the server's reply to
        // the cancel call.
        service.cancelService().enqueue(new SilentCallback(6));
        eventBus.post(new CancellationResult(cancellationSuccessContent, 2));
    }

    @Subscribe
    public void onEvent(StringPairHolder host) {
        // The pair's first and second values map positionally to the service arguments.
        service.getComplements(host.first, host.second).enqueue(new ResponseCallback(15, this, false, host));
    }

    @Subscribe
    public void onEvent(EmailRecoveryEvent emailRecoveryEvent) {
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
        // Uses code 13, which differs from the 14 to 16 used by the other calls here.
        service.getUserTags(tagDashboardPreviews.id).enqueue(new ResponseCallback(13, this, false, tagDashboardPreviews));
    }
}
