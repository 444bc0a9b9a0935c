/*
 * Adapts one BusinessCard, which may be null, to ClusterItem. The LatLng is built once from the
 * given latitude and longitude and returned as the item's position, and the card travels with it
 * for ClusterMarkerRenderer to choose icons from.
 */
package app.ui2;

import br.com.dormerix.zonaazul.model.BusinessCard;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public final class MarkerData implements ClusterItem {
    public final LatLng position;
    public final BusinessCard card;

    public MarkerData(double latitude, double longitude, BusinessCard businessCard) {
        this.position = new LatLng(latitude, longitude);
        this.card = businessCard;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    // Markers carry no info window, so title, snippet and z-index stay unset.
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }
}
