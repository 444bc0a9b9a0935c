/*
 * Deferred callback from VehicleSelectSheet. Kind 0 reports the sheet's selected vehicle id, and
 * any other kind asks the listener to add a vehicle.
 */
package app.ui2;

public final class DelayedRunnable implements Runnable {
  public final int kind;
  public final VehicleSelectSheet owner;

  public DelayedRunnable(VehicleSelectSheet owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
    int kind = this.kind;

    switch (kind) {
      case 0:
        VehicleSelectSheet vehicleSelectSheet = this.owner;
        // The listener and id are read when the runnable runs, not when it is built, so the
        // sheet's values at that moment are reported; a null listener drops the call.
        VehicleEventListener selectListener = vehicleSelectSheet.eventListener;
        if (selectListener != null) {
          selectListener.onVehicleSelected(vehicleSelectSheet.selectedVehicleId);
        }
        break;
      default:
        VehicleEventListener newVehicleListener = this.owner.eventListener;
        if (newVehicleListener != null) {
          newVehicleListener.onAddVehicle();
        }
        break;
    }
  }
}
