/*
 * Turns chargeback, fingerprint and challenge events from an EventBus into ChargebackApi calls,
 * each queued with enqueue so that the handler returns at once. Every call is answered through an
 * ApiCallback that receives a number from 18 to 28, this handler and the original event, and no
 * two handlers share a number. Each handler first calls getClass(), so a null event fails with
 * NullPointerException before any call is built.
 */
package app.events;

import api.ChargebackApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class PaymentEventHandler {
    /**
     * Every handler dereferences api, so it must be set before events are delivered.
     */
    public ChargebackApi api;
    public EventBus bus;

    @Subscribe
    public final void onEvent(DurationEvent event) {
        event.getClass();
        // Deleting an order takes the event's duration field as its only argument.
        this.api.deleteChargebackOrder(event.duration).enqueue(new ApiCallback(24, this, event));
    }

    @Subscribe
    public final void onEvent(TimestampEvent event) {
        event.getClass();
        this.api.resendChargebackInvoice(event.timestamp).enqueue(new ApiCallback(25, this, event));
    }

    @Subscribe
    public final void onEvent(ChargebackOrderEvent event) {
        event.getClass();
        this.api.getChargebackOrder(event.value).enqueue(new ApiCallback(23, this, event));
    }

    @Subscribe
    public final void onEvent(RefreshRequest event) {
        event.getClass();
        // RefreshRequest has no fields, so the chargeback list call takes no arguments.
        this.api.getChargebackList().enqueue(new ApiCallback(20, this, event));
    }

    @Subscribe
    public final void onEvent(ChargebackReceiptEvent event) {
        event.getClass();
        this.api.getChargebackReceipt(event.first, event.second).enqueue(new ApiCallback(21, this, event));
    }

    @Subscribe
    public final void onEvent(OrderReference event) {
        event.getClass();
        // orderId, plate and active go to cancelThreeDsAuthentication in this order, with number
        // 19.
        this.api.cancelThreeDsAuthentication(event.orderId, event.plate, event.active).enqueue(new ApiCallback(19, this, event));
    }

    @Subscribe
    public final void onEvent(FingerprintEvent event) {
        event.getClass();
        // The fingerprint lookup takes two event fields and its submission takes three; they use
        // numbers 26 and 27.
        this.api.getFingerprint(event.first, event.second).enqueue(new ApiCallback(26, this, event));
    }

    @Subscribe
    public final void onEvent(ChallengeSubmitEvent event) {
        event.getClass();
        // The challenge is submitted under 18 and fetched under 28, the lowest and highest numbers
        // here.
        this.api.submitChallenge(event.first, event.second, event.third).enqueue(new ApiCallback(18, this, event));
    }

    @Subscribe
    public final void onEvent(ChallengeEvent event) {
        event.getClass();
        this.api.getChallenge(event.first, event.second).enqueue(new ApiCallback(28, this, event));
    }

    @Subscribe
    public final void onEvent(ChargebackCreateEvent event) {
        event.getClass();
        this.api.createChargebackOrder(event.value).enqueue(new ApiCallback(22, this, event));
    }

    @Subscribe
    public final void onEvent(FingerprintSubmitEvent event) {
        event.getClass();
        this.api.submitFingerprint(event.first, event.second, event.third).enqueue(new ApiCallback(27, this, event));
    }
}
