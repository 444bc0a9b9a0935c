/*
 * Turns request events posted on the EventBus into asynchronous ParkingApi calls. The constructor
 * registers the instance, so each @Subscribe method runs when an event of its parameter type is
 * posted. A handler copies fields from the event, calls one API method and enqueues the call with
 * an ApiCallback that gets this handler, the original event and an integer code that differs for
 * each endpoint. No response is read here; results and errors reach the app only through
 * ApiCallback.
 */
package app.events;

import api.ParkingApi;
import app.core5.UserSession;
import br.com.dormerix.zonaazul.App;
import java.math.BigDecimal;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ApiEventHandler2 {

    public final App app;
    public final ParkingApi api;
    public final EventBus eventBus;

    public ApiEventHandler2(App app, ParkingApi api, EventBus eventBus) {
        this.app = app;
        this.api = api;
        this.eventBus = eventBus;
        // Registration happens while constructing, so events posted before this line are not
        // delivered here, and the bus holds a reference to the handler from now on.
        eventBus.register(this);
    }

    @Subscribe
    public void onEvent(final OrderPaymentRequestEvent event) {
        // The shared loading flag is cleared as the payment request is sent, not when its response
        // arrives.
        UserSession.setLoading(false);
        Long parkingId = event.parkingId;
        Long orderId = event.orderId;
        String plate = event.plate;
        String tag = event.tag;
        String cardNumber = event.cardNumber;
        String cardcvv = event.cardcvv;
        String brand = event.brand;
        // A brand such as "visa" is sent as "VISA"; a null brand skips the conversion and is sent
        // as null.
        if (brand != null) brand = brand.toUpperCase();
        String name = event.name;
        BigDecimal amount = event.amount;
        String currency = event.currency;
        String method = event.method;
        String consumerPaisCode = event.consumerPaisCode;
        String consumerPhone = event.consumerPhone;
        String consumerEmail = event.consumerEmail;
        String consumerDocument = event.consumerDocument;
        // Every null argument leaves an order field unset for this request; amount and the
        // consumer fields go through exactly as the event holds them.
        api.createOrder(parkingId, orderId, plate, tag, null, cardNumber, cardcvv, brand, name, amount, currency, method, consumerPaisCode, consumerPhone, consumerEmail, consumerDocument, null, null, null).enqueue(new ApiCallback(this, event, 20));
    }

    @Subscribe
    public void onEvent(PendingEvent event) {
        throw null;
    }

    @Subscribe
    public void onEvent(BaseNotice event) {
        UserSession.setLoading(false);
        throw null;
    }

    @Subscribe
    public void onEvent(final TagPairEvent event) {
        String tagCode = event.tagCode;
        String plate = event.plate;

        // The first pairTag argument is always null; only the tag code and plate come from the
        // event.
        api.pairTag(null, tagCode, plate).enqueue(new ApiCallback(this, event, 21));
    }

    @Subscribe
    public void onEvent(final ParkingEditEvent event) {
        Long parkingOrderId = event.parkingOrderId;
        String plate = event.plate;
        Float latitude = event.latitude;
        Integer duration = event.duration;
        BigDecimal extraBalance = event.extraBalance;
        Float myLatitude = event.myLatitude;
        // All six edit fields are boxed types, so any of them can be forwarded as null.
        api.editParking(parkingOrderId, plate, latitude, duration, extraBalance, myLatitude).enqueue(new ApiCallback(this, event, 22));
    }

    @Subscribe
    public void onEvent(final PaymentTypesRequestEvent event) {

        String tag = event.tag;
        Long parkingId = event.parkingId;
        String plate = event.plate;

        // The request type is always the literal "ORDER", and the last three parameters are always
        // null.
        api.getPaymentTypes(tag, parkingId, "ORDER", plate, null, null, null).enqueue(new ApiCallback(this, event, 23));
    }

    @Subscribe
    public void onEvent(final ReceiptRequestEvent event) {

        Long orderId = event.orderId;
        String receiptCode = event.receiptCode;
        api.getReceipt(orderId, receiptCode).enqueue(new ApiCallback(this, event, 24));
    }

    @Subscribe
    public void onEvent(final ParkingIdEvent event) {
        // The subscriptions lookup is keyed by the event's accountId field, not by a parking id.
        api.getSubscriptions(event.accountId).enqueue(new ApiCallback(this, event, 25));
    }

    @Subscribe
    public void onEvent(final CheckoutIdEvent event) {
        api.getCheckout(event.checkoutId).enqueue(new ApiCallback(this, event, 26));
    }

    @Subscribe
    public void onEvent(final VehicleIdHolder event) {
        // Removes the vehicle named by the holder's id; the holder itself travels on to
        // ApiCallback.
        api.removeVehicle(event.vehicleId).enqueue(new ApiCallback(this, event, 13));
    }

    @Subscribe
    public void onEvent(final OrderIdEvent event) {
        api.getOrderDetails(event.orderId).enqueue(new ApiCallback(this, event, 14));
    }

    @Subscribe
    public void onEvent(final IdEvent event) {
        api.getVehicles(event.id).enqueue(new ApiCallback(this, event, 15));
    }

    @Subscribe
    public void onEvent(final ParkingDateEvent event) {
        Long parkingId = event.parkingId;
        // Only the parking id is used; the second getParkingDetail argument is always null.
        api.getParkingDetail(parkingId, null).enqueue(new ApiCallback(this, event, 16));
    }

    @Subscribe
    public void onEvent(TagIdEvent event) {
        api.activateTag(event.tagId).enqueue(new ApiCallback(this, event, 17));
    }

    @Subscribe
    public void onEvent(BlankEvent event) {
        throw null;
    }

    @Subscribe
    public void onEvent(final ParkingListRequestEvent event) {

        // No event field is read; the event is passed along only so ApiCallback receives it.
        api.getParkingList().enqueue(new ApiCallback(this, event, 18));
    }

    @Subscribe
    public void onEvent(final ParkingPriceEvent event) {
        Long parkingId = event.parkingId;
        String plate = event.plate;
        Float latitude = event.latitude;
        String couponCode = event.couponCode;
        // The fourth getPrice argument is always null; the other four values come straight from
        // the event.
        api.getPrice(parkingId, plate, latitude, null, couponCode).enqueue(new ApiCallback(this, event, 19));
    }
}
