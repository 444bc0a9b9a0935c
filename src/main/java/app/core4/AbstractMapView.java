/*
 * Lazily builds and caches two views over a subclass's backingMap, a map view and a key set, and
 * routes equals, hashCode and toString through the map view. Every subclass must also be a
 * MapStorage, because both getters cast this to that type.
 */
package app.core4;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMapView {
    /**
     * Both caches are transient, so after deserialization they start null and are rebuilt on first
     * use.
     */
    public transient NumberValue keySetCache;
    public transient MapView mapCache;

    public AbstractMapView() {
    }

    /**
     * The view is built on the first call and the same instance is returned after that. A subclass
     * that is not a MapStorage fails here with ClassCastException.
     */
    public final Map asMap() {
        MapView map = this.mapCache;
        if (map == null) {
            MapStorage map2 = ((MapStorage) this);
            map = new MapView(map2, map2.backingMap, 0);
            this.mapCache = map;
        }
        return map;
    }

    public final Set keySet() {
        NumberValue keySet = this.keySetCache;
        if (keySet == null) {
            MapStorage keySet2 = ((MapStorage) this);
            keySet = new NumberValue(keySet2, keySet2.backingMap);
            this.keySetCache = keySet;
        }
        return keySet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        // Any other AbstractMapView is equal when its map view holds equal contents, whatever its
        // concrete subclass.
        if (!(obj instanceof app.core4.AbstractMapView)) return false;
        app.core4.AbstractMapView abstractMapView = (app.core4.AbstractMapView) obj;
        return asMap().equals(abstractMapView.asMap());
    }

    @Override
    public final int hashCode() {
        return ((MapView) asMap()).delegate.hashCode();
    }

    @Override
    public final String toString() {
        return ((MapView) asMap()).delegate.toString();
    }

    public AbstractMapView(int i) {
    }
}
