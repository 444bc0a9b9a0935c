package app.events;

import br.com.dormerix.zonaazul.model.MaintenanceTimeline;
import ui.shimmer.BuilderBase;

/**
 * Timeline event; BuilderBase always gets this host and the constant 2.
 */
public final class MaintenanceTimelineEvent extends BuilderBase {

  public final MaintenanceTimeline timeline;

  public MaintenanceTimelineEvent(MaintenanceHost host, MaintenanceTimeline timeline) {
    super(host, 2);
    this.timeline = timeline;
  }
}
