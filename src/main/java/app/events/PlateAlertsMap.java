package app.events;

import java.util.Map;

/**
 * The alert settings turned on the alerts screen (key → on), posted by CallbackAction 4 and sent by
 * ApiEventHandler (ApiService.getPlateAlerts), which reads them as {@code plate}.
 */
public final class PlateAlertsMap {
    public final Map<String, Boolean> plate;

    public PlateAlertsMap(Map<String, Boolean> plate) {
        this.plate = plate;
    }
}
