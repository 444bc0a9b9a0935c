/*
 * Immutable holder for one search text, stored exactly as given.
 */
package app.events;

public final class SearchQuery {
  public final String text;

  public SearchQuery(String text) {
    this.text = text;
  }
}
