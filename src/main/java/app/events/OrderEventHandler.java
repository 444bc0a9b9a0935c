/*
 * Turns activation, coupon, heat-map and micro-insurance request events into asynchronous
 * ActivationApi calls. Each call is enqueued with a ResponseCallback that gets a code from 2 to 11
 * (each used once), this handler and the source event. The constructor registers the handler on
 * the EventBus. Two handlers change local Realm data before sending: creation stores a PENDING
 * activation under the vehicle id through activate and saveActivation, and extension runs
 * updateStatus. saveActivation and updateActivation post an ImageSheetClick on the default
 * EventBus after their transaction returns, while updateStatus posts nothing.
 */
package app.events;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import api.ActivationApi;
import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.Product;
import app.api.callbacks.ResponseCallback;
import storage.ActivationTransaction;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class OrderEventHandler {

    public final App app;
    public final ActivationApi apiService;
    public final EventBus eventBus;

    public OrderEventHandler(App app, ActivationApi apiService, EventBus eventBus) {
        super();
        this.app = app;
        this.apiService = apiService;
        this.eventBus = eventBus;
        this.eventBus.register(this);
    }

    @Subscribe
    public void onEvent(ActivationCreateRequest event) {
        // Datas enviadas em UTC
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // A new SimpleDateFormat is built for each event because that class is not thread-safe.
        // The 'Z' in the pattern is a literal, so the output is correct only because the zone is
        // set to UTC here.
        sdf.setTimeZone(utcZone);
        // A missing schedule date is sent as null instead of being formatted.
        String scheduledAt = event.scheduledAt != null ? sdf.format(event.scheduledAt) : null;

        // A PENDING activation is stored under the vehicle id before the request is sent, so local
        // state exists while the call is in flight (a failed call clears it under the same id). A
        // null vehicle id stores nothing.
        activate(event.vehicleId, true);

        Product product = event.product;
        // The product id is sent only when a product is present, otherwise null.
        apiService.createActivation(
                event.latitude, event.longitude, event.locationId, event.quantity, event.zoneTypeId, scheduledAt,
                event.paymentMethodId, event.paymentType, product != null ? product.getId() : null, event.accuracy,
                event.vehicleId, event.imei, event.udid, event.reparking, event.fingerprintCode, event.redeemCode,
                event.token, event.tokenType, event.type, event.walletCardProcessor, event.walletCardType,
                event.walletAuthorizationAmount, event.deviceData, event.sdkTransactionId, event.sdkAppId,
                event.sdkReferenceNumber, event.sdkEphemeralPublicKey, event.messageVersion,
                event.microInsuranceProductId
        ).enqueue(new ResponseCallback(5, this, event));
    }

    @Subscribe
    public void onEvent(ActivationFetchRequest event) {
        apiService.stopActivation(event.activationId).enqueue(new ResponseCallback(9, this, event));
    }

    @Subscribe
    public void onEvent(ActivationRequest event) {
        apiService.getActivation(event.activationId).enqueue(new ResponseCallback(6, this, event));
    }

    @Subscribe
    public void onEvent(CouponRedeemRequest event) {
        apiService.cancelCoupon(event.couponId).enqueue(new ResponseCallback(2, this, event));
    }

    @Subscribe
    public void onEvent(HeatMapRequestEvent event) {
        apiService.getHeatMap().enqueue(new ResponseCallback(3, this, event));
    }

    @Subscribe
    public void onEvent(ActivationQueryEvent event) {
        apiService.getActivationFunds(event.cityId, event.plate, event.category).enqueue(new ResponseCallback(10, this, event));
    }

    @Subscribe
    public void onEvent(MicroInsuranceRequest request) {
        apiService.addMicroInsurance(request.activationId, request.microInsuranceProductId, request.value, request.preferredPaymentMethodId, request.preferredWallet).enqueue(new ResponseCallback(7, this, request));
    }

    @Subscribe
    public void onEvent(ExtensionPaymentRequest event) {
        // Runs the BillingDayViewModel transaction with true for this id before the extension
        // request is enqueued. A null id skips the transaction, but the request is still sent.
        updateStatus(event.activationId, true);
        Product product = event.product;
        // The extension carries no wallet authorization amount.
        apiService.extendActivation(
                event.activationId, event.paymentMethodId, event.paymentType, product != null ? product.getId() : null,
                event.imei, event.udid, event.fingerprintCode, event.redeemCode, event.token, event.tokenType,
                event.walletCardProcessor, event.walletCardType, null, event.deviceData, event.sdkTransactionId,
                event.sdkAppId, event.sdkReferenceNumber, event.sdkEphemeralPublicKey, event.messageVersion,
                event.microInsuranceProductId
        ).enqueue(new ResponseCallback(8, this, event));
    }

    @Subscribe
    public void onEvent(ActivationOptionsRequest event) {
        apiService.prepareActivation(event.latitude, event.longitude, event.vehicleId, event.accuracy, event.imei, event.udid, event.preferredWallet, event.type).
                enqueue(new ResponseCallback(4, this, event));
    }

    @Subscribe
    public void onEvent(ActivationItemsRequest query) {
        apiService.searchActivationAddress(query.latitude, query.longitude, query.accuracy, query.address).
                enqueue(new ResponseCallback(11, this, query));
    }
    /**
     * With shouldActivate true, this stores a new Activation whose start date is now and status
     * PENDING. With false, it passes null as the activation to saveActivation. A null id does
     * nothing.
     */
    public static void activate(Long id, boolean shouldActivate) {
        if (id == null) return;
        if (shouldActivate) {
            Activation activation = new Activation();
            activation.setStartDate(new Date());
            activation.setStatus("PENDING");
            saveActivation(id, activation);
        } else
            saveActivation(id, null);
    }
    /**
     * Runs ActivationTransaction synchronously, with the id in its second slot and code 14. The
     * try-with-resources closes the Realm instance even if the transaction throws. The
     * ImageSheetClick is posted only after the transaction returns normally, and it goes to
     * EventBus.getDefault because a static method has no injected bus.
     */
    public static void saveActivation(Long couponId, final Activation activation) {
        if (couponId == null) return;
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new ActivationTransaction(null, couponId, 14, activation));
        }
        EventBus.getDefault().post(new ImageSheetClick(null, 2));
    }

    public static void updateActivation(OrderEventHandler handler, Long couponId, final Activation activation) {
        if (couponId == null) return;
        try (Realm realm = Realm.getDefaultInstance()) {
            // Unlike saveActivation, the id goes in the first ActivationTransaction slot and the
            // second is null.
            realm.executeTransaction(new ActivationTransaction(couponId, null, 14, activation));
        }
        EventBus.getDefault().post(new ImageSheetClick(null, 2));
    }

    public static void updateStatus(Long id, boolean status) {
        if (id == null) return; try (Realm realm = Realm.getDefaultInstance()) {
            // Runs BillingDayViewModel as a Realm transaction with the id and flag. Unlike the two
            // methods above, it posts no event afterwards.
            realm.executeTransaction(new BillingDayViewModel(id, status));
        }
    }

    /**
     * Initialised when the class loads, before any handler can run, so onEvent can use it even
     * though it is declared last.
     */
    public static final TimeZone utcZone = TimeZone.getTimeZone("UTC");
}
