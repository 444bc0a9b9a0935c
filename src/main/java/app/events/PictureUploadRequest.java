package app.events;

import br.com.dormerix.zonaazul.model.VehiclePictureBody;

/**
 * Asks where to upload a picture of a vehicle (the gallery upload screen); body names the
 * picture's position on the vehicle.
 */
public final class PictureUploadRequest {
    public final Long vehicleId;
    public final VehiclePictureBody body;

    public PictureUploadRequest(Long vehicleId, VehiclePictureBody body) {
        this.vehicleId = vehicleId;
        this.body = body;
    }
}
