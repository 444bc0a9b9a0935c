/*
 * ResultBase event carrying a raw List from a ListHost, always passing ResultBase the constant 2.
 */
package app.events;

import java.util.List;

public final class ListEvent extends ResultBase {
  public final List items;
  public ListEvent(ListHost host, List items) {
    super(host, 2);
    this.items = items;
  }
}
