package io.prilazo.lib.network;

import java.util.List;
import java.util.Map;

/** A request as the library describes it before it is sent: method, url, headers and body. */
public final class HttpRequest {

    /** A request body: its bytes and their content type. */
    public static final class Body {
        private final byte[] content;
        private final String contentType;

        public Body(byte[] content, String contentType) {
            this.content = content;
            this.contentType = contentType;
        }

        public byte[] getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }
    }

    private final String method;
    private final String url;
    private final Map<String, List<String>> headers;
    private final Body body;

    public HttpRequest(String method, String url, Map<String, List<String>> headers, Body body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public Body getBody() {
        return body;
    }
}
