package app.sheets;

/**
 * Dismiss listener of InsurerNumberWheelBottomSheet; its confirm follow-up (DeferredAction 27)
 * reads the view model behind it. No member is called on it.
 */
public interface VersionHandler {
}
