/*
 * Maps fueling request events from the EventBus onto FuelingApi calls, each enqueued with a
 * FuelingCallback that receives an integer code differing per endpoint, this handler and the
 * original event. There is no constructor and nothing here registers the instance: service and
 * eventBus are public fields that outside code must assign, and the handler must be registered on
 * the bus, before any event arrives. If service is still null when an event is delivered, the
 * handler throws a NullPointerException instead of sending a request.
 */
package app.events;

import api.FuelingApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class MonthlyParkingHandler {

    public FuelingApi service;

    public EventBus eventBus;

    @Subscribe
    public final void onEvent(final IntStringHolder receiver) {
        // The holder's code and message become the two arguments of the dashboard query, in that
        // order.
        service.getFuelControlDashboard(receiver.code, receiver.message).enqueue(new FuelingCallback(18, this, receiver));
    }

    @Subscribe
    public final void onEvent(final FuelingOrderIdEvent receiver) {
        service.getFuelingOrder(receiver.orderId).enqueue(new FuelingCallback(14, this, receiver));
    }

    @Subscribe
    public final void onEvent(final CancelFuelingEvent receiver) {
        service.cancelFueling(receiver.orderId).enqueue(new FuelingCallback(15, this, receiver));
    }

    @Subscribe
    public final void onEvent(final GasStationsRequestEvent receiver) {
        service.getGasStations(receiver.request).enqueue(new FuelingCallback(16, this, receiver));
    }

    @Subscribe
    public final void onEvent(final GasStationBrandsEvent receiver) {
        // No field of the event is read; it is passed along only so the callback receives it.
        service.getGasStationBrands().enqueue(new FuelingCallback(17, this, receiver));
    }

    @Subscribe
    public final void onEvent(final FuelOrderEvent receiver) {
        service.createFuelingOrderCall(receiver.request).enqueue(new FuelingCallback(13, this, receiver));
    }

    @Subscribe
    public final void onEvent(final FuelControlBodyEvent receiver) {
        service.createFuelControl(receiver.body).enqueue(new FuelingCallback(19, this, receiver));
    }

    @Subscribe
    public final void onEvent(final MapEvent2 receiver) {
        // Sends the id and value map from MapEvent2 together to update one existing fuel control.
        service.updateFuelControl(receiver.id, receiver.values).enqueue(new FuelingCallback(20, this, receiver));
    }

    @Subscribe
    public final void onEvent(final FuelControlFetchEvent receiver) {
        service.getFuelControl(receiver.id).enqueue(new FuelingCallback(21, this, receiver));
    }

    @Subscribe
    public final void onEvent(final FuelQuestionsEvent receiver) {
        service.getFuelQuestions(receiver.id).enqueue(new FuelingCallback(9, this, receiver));
    }

    @Subscribe
    public final void onEvent(final DeleteFuelControlEvent receiver) {
        service.deleteFuelControl(receiver.id).enqueue(new FuelingCallback(10, this, receiver));
    }

    @Subscribe
    public final void onEvent(final FuelTypesEvent receiver) {
        // Fetches all fuel types without arguments; the event only reaches the callback.
        service.getFuelTypes().enqueue(new FuelingCallback(11, this, receiver));
    }

    @Subscribe
    public final void onEvent(final ListHost receiver) {
        // The ListHost id selects which fuel subtypes are fetched.
        service.getFuelSubtypes(receiver.id).enqueue(new FuelingCallback(12, this, receiver));
    }
}
