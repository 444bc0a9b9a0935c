/*
 * Declares no members; types implementing it share only this marker.
 */
package app.sheets;

public interface SheetMarker {
}
