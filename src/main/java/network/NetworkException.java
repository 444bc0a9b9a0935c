package network;

import java.io.IOException;

/** A request that failed on the network (no answer in time, no connection), with the endpoint it was sent to. */
public class NetworkException extends IOException {

    /** The path of the request that failed, handed back to the screen that asked for it. */
    public final String endpoint;

    public NetworkException(String endpoint, Throwable cause) {
        super("Network failure on " + endpoint, cause);
        this.endpoint = endpoint;
    }
}
