/*
 * Abstract base type with no state and only a public no-argument constructor.
 */
package app.events;

public abstract class AbstractEvent {
  public AbstractEvent() {
  }
}
