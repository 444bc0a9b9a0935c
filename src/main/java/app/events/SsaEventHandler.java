/*
 * Turns city, dashboard and balance request events into asynchronous CityApi calls. Each call is
 * enqueued with a VehicleCallback whose code is one of 20 to 25, each used once, together with
 * this handler and the event. The class has no constructor and does not register itself, so
 * service must be set and the object registered before events arrive.
 */
package app.events;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import api.CityApi;

public final class SsaEventHandler {

    public EventBus eventBus;

    public CityApi service;

    @Subscribe
    public void onEvent(CitiesRequestEvent event) {
        // The platform is sent as the literal ANDROID, and the position comes from the event.
        service.getCities("ANDROID", "", event.latitude, event.longitude, event.accuracy).enqueue(new VehicleCallback(23, this, event));
    }

    @Subscribe
    public void onEvent(CityUpdateRequestEvent event) {
        service.getCityDetail(event.cityId, event.code).enqueue(new VehicleCallback(25, this, event));
    }

    @Subscribe
    public void onEvent(CityLookupEvent event) {
        service.searchCities(event.query, "ANDROID", "com.example.ssa", event.latitude, event.longitude, event.accuracy).enqueue(new VehicleCallback(24, this, event));
    }

    @Subscribe
    public void onEvent(VehicleDebitData event) {
        service.retrieveDashboards(event.request).enqueue(new VehicleCallback(20, this, event));
    }

    @Subscribe
    public void onEvent(DashboardRequest event) {
        service.retrieveDashboard(event.dashboardId, event.request).enqueue(new VehicleCallback(21, this, event));
    }

    @Subscribe
    public void onEvent(BalanceEvent event) {
        service.getBalance().enqueue(new VehicleCallback(22, this, event));
    }

    @Subscribe
    public void onEvent(BaseMessage event) {
        throw null;
    }
}
