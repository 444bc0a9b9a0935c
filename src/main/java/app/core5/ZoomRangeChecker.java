/*
 * Checks that the minimum, medium and maximum zoom values are strictly increasing.
 */
package app.core5;

public abstract class ZoomRangeChecker {
    public static void validateZoomLevels(float minZoom, float mediumZoom, float maxZoom) {
        // Only the first failed check reaches io.realm.d_2.s. Equal values fail as well, for
        // example 1, 1, 3.
        if (minZoom >= mediumZoom) {
            io.realm.d_2.s(("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value"));
        } else if (mediumZoom >= maxZoom) {
            io.realm.d_2.s(("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value"));
        }

    }
}
