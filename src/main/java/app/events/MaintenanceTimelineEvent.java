package app.events;

import br.com.dormerix.zonaazul.model.MaintenanceTimeline;

/**
 * Timeline event; ResultBase always gets this host and the constant 2.
 */
public final class MaintenanceTimelineEvent extends ResultBase {

  public final MaintenanceTimeline timeline;

  public MaintenanceTimelineEvent(MaintenanceHost host, MaintenanceTimeline timeline) {
    super(host, 2);
    this.timeline = timeline;
  }
}
