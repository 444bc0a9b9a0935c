package app.events;

import okhttp3.ResponseBody;

/**
 * The document answering a FineAppealFileRequest, with the file name the server gave it.
 */
public final class FineAppealFileSuccess extends ResultBase {

    public final ResponseBody body;
    public final String fileName;

    public FineAppealFileSuccess(FineAppealFileRequest request, ResponseBody body, String fileName) {
        super(request, 2);
        this.body = body;
        this.fileName = fileName;
    }
}
