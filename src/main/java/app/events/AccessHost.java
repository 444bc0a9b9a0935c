package app.events;

/**
 * Asks for the parking-access dashboard (ServiceEventHandlerB); answered with AccessDashboardResult or AccessDashboardFailure.
 */
public final class AccessHost {
}
