package app.events;

/** Asks ApiEventHandler for the alerts of one registration plate (ApiService.getPlateAlerts). */
public final class PlateAlertsMap {
    public final String plate;

    public PlateAlertsMap(String plate) {
        this.plate = plate;
    }
}
