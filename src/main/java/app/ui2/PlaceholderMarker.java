/*
 * Marker interface with no methods, adding no behavior to implementers.
 */
package app.ui2;

public interface PlaceholderMarker {
}
