package app.events;

/**
 * Asks for a fine appeal's document in a format (PDF or DOCX); answered with FineAppealFileSuccess
 * or FineAppealFileFailure.
 */
public final class FineAppealFileRequest {

    public final Long id;
    public final String format;

    public FineAppealFileRequest(Long id, String format) {
        this.id = id;
        this.format = format;
    }
}
