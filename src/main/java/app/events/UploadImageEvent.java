package app.events;

import ui.shimmer.BuilderBase;
import br.com.dormerix.zonaazul.model.UploadImage;

public final class UploadImageEvent extends BuilderBase {

    public final UploadImage uploadImage;

    /**
     * The source is typed as UploadHost, and the BuilderBase argument is always 2.
     */
    public UploadImageEvent(UploadHost source, UploadImage uploadImage) {
        super(source, 2);
        this.uploadImage = uploadImage;
    }
}
