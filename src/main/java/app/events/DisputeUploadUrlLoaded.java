package app.events;

import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl;

/**
 * Where to upload a dispute's file, answering a GetDisputeUploadUrlEvent.
 */
public final class DisputeUploadUrlLoaded extends ResultBase {

    public final TagDisputeUploadUrl uploadUrl;

    public DisputeUploadUrlLoaded(GetDisputeUploadUrlEvent request, TagDisputeUploadUrl uploadUrl) {
        super(request, 2);
        this.uploadUrl = uploadUrl;
    }
}
