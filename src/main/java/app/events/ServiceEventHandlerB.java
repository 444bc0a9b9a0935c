package app.events;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import api.ParkingApi;

/**
 * Sends parking events to ParkingApi. service is never set here and must be assigned before any
 * event arrives.
 */
public final class ServiceEventHandlerB {

    public EventBus eventBus;

    public ParkingApi service;

    // Not subscribed: the only LongHolderC posted is the access checkout's status poll, which
    // ParkingAccessEventHandler answers (OrderStatusEvent); here it cancelled a parking order of the same id.
    public void onEvent(LongHolderC event) {
        // In this class ParkingOrderCallback uses 27 to 29 and ApiCallback uses 0 to 2, each
        // number once.
        service.deleteParkingOrder(event.value).enqueue(new ParkingOrderCallback(29, this, event));
    }

    @Subscribe
    public void onEvent(FetchOrderEvent event) {
        service.getParkingOrder(event.orderId).enqueue(new ParkingOrderCallback(27, this, event));
    }

    @Subscribe
    public void onEvent(ParkingStubEventB event) {
        throw null;
    }

    @Subscribe
    public void onEvent(ParkingStubEventA event) {
        throw null;
    }

    @Subscribe
    public void onEvent(ParkingCheckoutRequestEvent event) {
        service.createParkingOrder(event.request).enqueue(new ParkingOrderCallback(28, this, event));
    }

    @Subscribe
    public void onEvent(AccessStatementRequest event) {
        service.getParkingLocation(event.locationId).enqueue(new ApiCallback(2, this, event));
    }

    @Subscribe
    public void onEvent(AccessHost event) {
        service.getParkingSummary().enqueue(new ApiCallback(1, this, event));
    }

    @Subscribe
    public void onEvent(PlateRequest event) {
        service.getParkingTimes(event.parkingId).enqueue(new ApiCallback(0, this, event));
    }
}
