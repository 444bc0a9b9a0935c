package app.events;

import ui.shimmer.BuilderBase;

/**
 * Unlike the typed events, the caller chooses the second BuilderBase argument.
 */
public final class ResultEvent extends BuilderBase {

  public ResultEvent(Object host, int age) {
    super(host, age);
  }
}
