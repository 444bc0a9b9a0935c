/*
 * Final-field pairing of a Long id with a raw HashMap of values, kept as given.
 */
package app.events;

import java.util.HashMap;

public final class MapEvent2 {
  public final Long id;
  public final HashMap values;

  public MapEvent2(Long id, HashMap values) {
    this.id = id;
    this.values = values;
  }
}
