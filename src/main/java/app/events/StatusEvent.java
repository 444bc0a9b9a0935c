package app.events;


/**
 * Unlike the typed events, the caller chooses the second ResultBase argument.
 */
public final class StatusEvent extends ResultBase {

  public StatusEvent(Object host, int age) {
    super(host, age);
  }
}
