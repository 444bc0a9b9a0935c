/*
 * Immutable pair of a Long id and a name; neither is checked for null.
 */
package app.events;

public final class IdAndNameEvent {
  public final Long id;
  public final String name;

  public IdAndNameEvent(Long id, String name) {
    this.id = id;
    this.name = name;
  }
}
