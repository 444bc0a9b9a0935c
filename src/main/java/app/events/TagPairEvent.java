/*
 * Immutable event carrying two strings, first and second, in the given order.
 */
package app.events;

public final class TagPairEvent {
  public final String first, second;

  public TagPairEvent(String first, String second) {
    this.first = first;
    this.second = second;
  }
}
