package app.events;

/** Asks for the heat map of parking areas (OrderEventHandler, ActivationApi.getHeatMap). */
public final class HeatMapRequestEvent {
}
