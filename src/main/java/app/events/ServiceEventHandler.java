/*
 * Turns booking-related request events into asynchronous BookingApi calls, passing 1 as the first
 * argument of every call. The class declares no constructor and never registers itself, so a
 * caller must set eventBus and service and register the object before events arrive. If service is
 * still null, the first event throws NullPointerException. ResponseCallback codes 17 to 29 are
 * each used once, and VehicleCallback uses 0 and 1; each callback gets this handler and the source
 * event.
 */
package app.events;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import api.BookingApi;
import app.api.callbacks.ResponseCallback;
import events.CancelEvent;

public final class ServiceEventHandler {

    public EventBus eventBus;

    public BookingApi service;

    @Subscribe
    public void onEvent(LongValueBox event) {
        service.getGoogleSignedPass(1, event.value).enqueue(new ResponseCallback(29, this, event));
    }

    @Subscribe
    public void onEvent(LongHolderB event) {
        service.deleteOrder(1, event.value).enqueue(new ResponseCallback(22, this, event));
    }

    @Subscribe
    public void onEvent(BookingOrderQuery event) {
        service.getOrder(1, event.orderId).enqueue(new ResponseCallback(21, this, event));
    }

    @Subscribe
    public void onEvent(BookingOrderRequest event) {
        service.createOrder(1, event.body).enqueue(new ResponseCallback(20, this, event));
    }

    @Subscribe
    public void onEvent(CheckoutBodyEvent event) {
        service.createPreCheckout(1, event.body).enqueue(new ResponseCallback(19, this, event));
    }

    @Subscribe
    public void onEvent(BookingLocalRequest event) {
        service.searchLocals(1, event.body).enqueue(new ResponseCallback(18, this, event));
    }

    @Subscribe
    public void onEvent(LocalCreateEvent event) {
        service.createLocal(1, event.body).enqueue(new ResponseCallback(17, this, event));
    }

    @Subscribe
    public void onEvent(EventSubscriber event) {
        // getLocalTypes reads nothing from the event; the event is passed only so the callback can
        // pair the reply with it.
        service.getLocalTypes(1).enqueue(new VehicleCallback(1, this, event));
    }

    @Subscribe
    public void onEvent(LocalSummaryEvent event) {
        service.getLocalSummary(1, event.localId).enqueue(new VehicleCallback(0, this, event));
    }

    @Subscribe
    public void onEvent(BookingUpdateEvent event) {
        service.updateBooking(1, event.bookingId, event.body).enqueue(new ResponseCallback(28, this, event));
    }

    @Subscribe
    public void onEvent(LongIdEvent event) {
        service.getBooking(1, event.id).enqueue(new ResponseCallback(26, this, event));
    }

    @Subscribe
    public void onEvent(RequestTag event) {
        service.getNextBookings(1).enqueue(new ResponseCallback(25, this, event));
    }

    @Subscribe
    public void onEvent(DiscountVerifyEvent event) {
        service.verifyDiscount(1, event.body).enqueue(new ResponseCallback(24, this, event));
    }

    @Subscribe
    public void onEvent(AvailabilityCheckEvent event) {
        service.checkAvailability(1, event.body).enqueue(new ResponseCallback(23, this, event));
    }

    @Subscribe
    public void onEvent(CancelEvent event) {
        // The cancel call sends both the booking id and the reason taken from the event.
        service.cancelBooking(1, event.bookingId, event.reason).enqueue(new ResponseCallback(27, this, event));
    }

}
