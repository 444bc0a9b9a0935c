/*
 * A plain holder, not a ResultBase: it keeps the typed request so a subscriber can match the list
 * to its HeatMapRequestEvent.
 */
package app.events;

import br.com.dormerix.zonaazul.model.HeatMap;

import java.util.List;

/** The areas answering a HeatMapRequestEvent. */
public final class HeatMapLoadedEvent {
    public final HeatMapRequestEvent request;
    public final List<HeatMap> heatMaps;

    public HeatMapLoadedEvent(HeatMapRequestEvent request, List<HeatMap> heatMaps) {
        this.request = request;
        this.heatMaps = heatMaps;
    }
}
