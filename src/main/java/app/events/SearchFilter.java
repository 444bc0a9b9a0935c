/*
 * Mutable holder for a single query string, null until assigned.
 */
package app.events;

public final class SearchFilter {

    public String query;
}
