package app.events;


/**
 * Unlike the typed events, the caller chooses the second ResultBase argument.
 */
public final class ResultEventB extends ResultBase {

  public ResultEventB(Object host, int age) {
    super(host, age);
  }
}
