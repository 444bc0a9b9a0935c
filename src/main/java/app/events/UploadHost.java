package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

/**
 * Asks where to upload a vehicle's document image; answered with UploadImageEvent or
 * UploadFailureEvent.
 */
public final class UploadHost {

    public final VehicleDebitRequest request;

    public UploadHost(VehicleDebitRequest request) {
        this.request = request;
    }
}
