package app.events;

import br.com.dormerix.zonaazul.model.UploadImage;
import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

/**
 * Tells the server that a vehicle's document was uploaded to image; answered with FileSentEvent or
 * SendFileFailure.
 */
public final class SendFileEvent {

    public final VehicleDebitRequest request;
    public final UploadImage image;

    public SendFileEvent(VehicleDebitRequest request, UploadImage image) {
        this.request = request;
        this.image = image;
    }
}
