/*
 * ResultBase event carrying a raw vehicle List for a VehicleListHost; ResultBase always receives
 * 2.
 */
package app.events;

import java.util.List;

public final class VehicleListEvent extends ResultBase {

  public final List vehicles;

  public VehicleListEvent(VehicleListHost host, List vehicles) {
    super(host, 2);
    this.vehicles = vehicles;
  }
}
