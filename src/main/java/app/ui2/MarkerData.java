package app.ui2;

import br.com.dormerix.zonaazul.model.BusinessCard;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerData {
    public final LatLng position;
    public final BusinessCard card;

    /**
     * Coordinates are stored as a LatLng; ClusterMarkerRenderer accepts a null card.
     */
    public MarkerData(double latitude, double longitude, BusinessCard businessCard) {
        this.position = new LatLng(latitude, longitude);
        this.card = businessCard;
    }
}
