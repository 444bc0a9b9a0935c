/*
 * Immutable holder of a single Long id, which may be null.
 */
package app.events;

public final class IdEvent {
  public final Long id;

  public IdEvent(Long id) {
    this.id = id;
  }
}
