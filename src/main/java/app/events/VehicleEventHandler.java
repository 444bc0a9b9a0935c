package app.events;

import api.VehicleApi;
import events.LoadInfoRequest;
import events.LoadYearsRequest;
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

  /** The gallery's photo: where it goes up, then (with its url) kept on its slot. */
  @Subscribe public void onEvent(PictureUploadRequest event) {
    vehicleApi.sendPicture(event.vehicleId, event.body).enqueue(new VehicleCallback(28, this, false, event));
  }

  /** The years come from the model's priced years; the brand id is not sent. */
  @Subscribe public void onEvent(LoadYearsRequest event) {
    vehicleApi.getModelYears(event.modelId).enqueue(new VehicleCallback(26, this, false, event));
  }

  /** The versions are those priced in the asked year of the model. */
  @Subscribe public void onEvent(LoadInfoRequest event) {
    vehicleApi.getModelYears(event.modelId).enqueue(new VehicleCallback(27, this, false, event));
  }
}
