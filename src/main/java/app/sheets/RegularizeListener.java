package app.sheets;

/**
 * Listener of RegularizeWarningSheet. Its third button casts it to the dispatcher that implements
 * it and navigates through that dispatcher's host (OdometerClickAction); no member is called on it.
 */
public interface RegularizeListener {
}
