package app.events;

import br.com.dormerix.zonaazul.model.UploadImage;

public final class UploadImageEvent extends ResultBase {

    public final UploadImage uploadImage;

    /**
     * The source is typed as UploadHost, and the ResultBase argument is always 2.
     */
    public UploadImageEvent(UploadHost source, UploadImage uploadImage) {
        super(source, 2);
        this.uploadImage = uploadImage;
    }
}
