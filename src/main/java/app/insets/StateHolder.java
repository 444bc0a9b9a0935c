/*
 * Holds a single ClickTracker reference in an immutable controller field.
 */
package app.insets;

public final class StateHolder {
    public final ClickTracker controller;

    public StateHolder(ClickTracker clickTracker) {
        this.controller = clickTracker;
    }
}
