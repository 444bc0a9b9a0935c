/*
 * Final message class with no state; its type alone is the signal.
 */
package app.events;

public final class EmptyMessage {
}
