package app.events;

import br.com.dormerix.zonaazul.model.UploadMask;

/** The answer to a PictureUploadRequest: the slot, with where its photo goes up or the photo it now holds. */
public final class PictureUploadResult extends ResultBase {
    public final UploadMask mask;

    public PictureUploadResult(PictureUploadRequest request, UploadMask mask) {
        super(request, 2);
        this.mask = mask;
    }
}
