package app.wheel;

import app.sheets.VersionHandler;

/**
 * Dismiss listener of InsurerNumberWheelBottomSheet that keeps the view model behind the wheel
 * ([target]); the sheet's confirm follow-up (DeferredAction 27) writes the picked number to it.
 */
public final class WheelCallback implements VersionHandler {

    public final Object target;

    public WheelCallback(Object target) {
        this.target = target;
    }
}
