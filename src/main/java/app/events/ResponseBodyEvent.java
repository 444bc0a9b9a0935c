/*
 * Raw OkHttp ResponseBody answering a CcbPreviewData request, with status 2; such a body can be
 * read only once.
 */
package app.events;

import okhttp3.ResponseBody;

public final class ResponseBodyEvent extends ResultBase {
    public final ResponseBody body;

    public ResponseBodyEvent(CcbPreviewData sender, ResponseBody body) {
        super(sender, 2);
        this.body = body;
    }
}
