package app.events;

import ui.shimmer.BuilderBase;

/**
 * Unlike the typed events, the caller chooses the second BuilderBase argument.
 */
public final class StatusEvent extends BuilderBase {

  public StatusEvent(Object host, int age) {
    super(host, age);
  }
}
