package app.events;


/**
 * Unlike the typed events, the caller chooses the second ResultBase argument.
 */
public final class ResultEvent extends ResultBase {

  public ResultEvent(Object host, int age) {
    super(host, age);
  }
}
