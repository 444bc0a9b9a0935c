package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

public final class VehicleListEvent extends BuilderBase {

  public final List vehicles;

  /**
   * The raw List reference is kept as passed; element types go unchecked.
   */
  public VehicleListEvent(VehicleListHost host, List vehicles) {
    super(host, 2);
    this.vehicles = vehicles;
  }
}
