package app.events;

import api.VehicleApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * vehicleApi and eventBus are public and set from outside; vehicleApi must be assigned before any
 * event arrives, or calls throw.
 */
public final class VehicleEventHandler {

  public VehicleApi vehicleApi;

  public EventBus eventBus;

  /**
   * Only the event's coordinates are sent; no vehicle id goes with them.
   */
  @Subscribe public void onEvent(GeoField event) {
    vehicleApi.updateVehicle(event.latitude, event.longitude)
        .enqueue(new VehicleCallback(17, this, false, event));
  }

  @Subscribe public void onEvent(VehicleListHost event) {
    vehicleApi.getVehicles().enqueue(new VehicleCallback(16, this, false, event));
  }

  @Subscribe public void onEvent(VehicleHost event) {
    vehicleApi.getVehicle(event.id).enqueue(new VehicleCallback(18, this, false, event));
  }

  @Subscribe public void onEvent(VehicleDeleteEvent event) {
    vehicleApi.deleteVehicle(event.id).enqueue(new VehicleCallback(19, this, false, event));
  }
}
