/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package app.ui2;

public interface EmptyMarker {
}
