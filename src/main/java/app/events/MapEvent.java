/*
 * Wraps a raw HashMap in a final field; the map itself stays mutable.
 */
package app.events;

import java.util.HashMap;

public final class MapEvent {

    public final HashMap map;

    public MapEvent(HashMap map) {
        this.map = map;
    }
}
