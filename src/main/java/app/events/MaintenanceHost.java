package app.events;

/**
 * Asks for a vehicle's maintenance timeline; answered with MaintenanceTimelineEvent.
 */
public final class MaintenanceHost {
}
