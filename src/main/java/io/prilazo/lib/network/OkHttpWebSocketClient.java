/*
 * Wraps an OkHttp WebSocket behind the library's WebSocketClient interface. connect must run
 * first, because it creates the socket and stores it in webSocket, which cancel, both close
 * methods and both send methods use. Events travel the other way through WebSocketHandler, which
 * forwards open, message, close and failure callbacks to the same WebSocketListener given to the
 * constructor.
 */
package io.prilazo.lib.network;

import java.nio.ByteBuffer;
import java.util.Arrays;

import bytes.CoroutineBlockOwner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

public class OkHttpWebSocketClient implements WebSocketClient {

    private final OkHttpClient connection;
    private final Request request;
    private final WebSocketListener listener;
    /**
     * Null until connect is called; the other methods dereference it without a check.
     */
    private WebSocket webSocket;

    public OkHttpWebSocketClient(final OkHttpClient connection, final Request request, WebSocketListener listener) {
        this.connection = connection;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void cancel(final int code, final String reason) {
        // cancel drops the socket at once without a close handshake, and the listener's onClose is
        // then called directly with the caller's code and reason.
        webSocket.cancel();
        listener.onClose(code, reason);
    }

    @Override
    public void close() {
        // 1000 is the WebSocket status code for normal closure.
        webSocket.close(1000, "Close");
    }

    @Override
    public void connect() {
        webSocket = connection.newWebSocket(request, new WebSocketHandler(listener));
    }

    @Override
    public void send(final byte[] data) {
        // Arrays.copyOf takes a copy, so later changes the caller makes to data do not alter the
        // queued message.
        webSocket.send(new CoroutineBlockOwner(Arrays.copyOf(data, data.length)));
    }

    @Override
    public void close(final int code, final String reason) {
        webSocket.close(code, reason);
    }

    @Override
    public void send(final String data) {
        webSocket.send(data);
    }

    /**
     * The constructor is private, so only connect in the enclosing class creates instances.
     */
    public static class WebSocketHandler extends okhttp3.WebSocketListener {

        private final WebSocketListener listener;

        private WebSocketHandler(final WebSocketListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClosed(final WebSocket webSocket, final int code, final String reason) {
            listener.onClose(code, reason);
        }

        @Override
        public void onFailure(final WebSocket webSocket, final Throwable t, final Response response) {
            // The HTTP response that comes with a failure is dropped; only the throwable reaches
            // the listener.
            listener.onError(t);
        }

        @Override
        public void onMessage(final WebSocket webSocket, final CoroutineBlockOwner bytes) {
            // Binary frames reach the listener as a ByteBuffer wrapping the array returned by
            // toByteArray.
            listener.onMessage(ByteBuffer.wrap(bytes.toByteArray()));
        }

        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            listener.onMessage(text);
        }

        @Override
        public void onOpen(final WebSocket webSocket, final Response response) {
            listener.onOpen();
        }
    }
}
