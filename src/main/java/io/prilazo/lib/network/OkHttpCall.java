/*
 * Adapts an OkHttp Call to the HttpCall interface. execute runs the call through
 * FirebasePerfOkHttpClient and copies the headers, status code, message and body into an
 * HttpResponse. It turns connection-level IOExceptions into FailedConnectionException, and cancel
 * forwards to the wrapped call.
 */
package io.prilazo.lib.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.text.DispatchHandler;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpCall implements HttpCall {

    private final Call call;

    public OkHttpCall(final Call call) {
        this.call = call;
    }

    /**
     * Returns null when the response has no body or the body has no content type, so bytes sent
     * without a Content-Type are dropped; the try-with-resources closes the body after bytes() has
     * read it fully.
     */
    private HttpBody buildHttpBody(final Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            MediaType type = null;
            if (body != null) {
                type = body.contentType();
            }
            return type != null ? new HttpBody(type.toString(), body.bytes()) : null;
        }
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public HttpResponse execute() {
        try {
            // Closing the Response at the end of this block releases the connection, so the body
            // has to be read inside it, as buildHttpBody does.
            try (Response response = FirebasePerfOkHttpClient.execute(call)) {
                return HttpResponse.builder()
                    .headers(response.headers().toMultimap())
                    .code(response.code())
                    .message(response.message())
                    .body(buildHttpBody(response)).build();
            }
        } catch (ConnectException | SocketTimeoutException | UnknownHostException | NoRouteToHostException e) {
            // Refused, timed out, unresolved and unroutable connections become
            // FailedConnectionException, so callers can tell failures to reach the host apart from
            // other I/O errors.
            throw new FailedConnectionException(e);
        } catch (IOException e) {
            // Any other IOException goes to DispatchHandler.throwRuntime; the null return is
            // reached only if that call returns normally.
            DispatchHandler.throwRuntime(e);
            return null;
        }
    }
}
