/*
 * Checked IOException subtype that carries only a message.
 */
package analytics;

import java.io.IOException;

public final class ServiceException extends IOException {
    public ServiceException(String message) {
        super(message);
    }
}
