package exception;

import java.io.IOException;

/** A request that got no answer from the server (a timeout); endpoint names the call that failed. */
public class NetworkException extends IOException {
    public final String endpoint;

    public NetworkException(String endpoint, Throwable cause) {
        super("No answer from " + endpoint, cause);
        this.endpoint = endpoint;
    }
}
