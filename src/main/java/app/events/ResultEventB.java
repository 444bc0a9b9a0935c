package app.events;

import ui.shimmer.BuilderBase;

/**
 * Unlike the typed events, the caller chooses the second BuilderBase argument.
 */
public final class ResultEventB extends BuilderBase {

  public ResultEventB(Object host, int age) {
    super(host, age);
  }
}
