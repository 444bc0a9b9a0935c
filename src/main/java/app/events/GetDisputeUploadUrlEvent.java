package app.events;

/**
 * Asks where to upload a file for a transaction's dispute (ApiEventHandler3); answered with
 * DisputeUploadUrlLoaded or TollTagFailure.
 */
public final class GetDisputeUploadUrlEvent {
    public final String value;

    public GetDisputeUploadUrlEvent(String value) {
        this.value = value;
    }
}
