/*
 * Wraps a SocketTimeoutException in a TimeoutError whose message names the request URL and the
 * configured socket timeout, and passes the original exception along with it.
 */
package app.core4;

import at.TimeoutError;
import bt.ConfigEntry;
import bt.ConfigKeys;
import bt.RequestConfig;
import ft.RequestContext;
import java.net.SocketTimeoutException;
import l.MessageBuilder;

public abstract class TimeoutErrorFactory {
    public static final TimeoutError create(RequestContext requestContext, SocketTimeoutException socketTimeoutException) {
        StringBuilder append = new StringBuilder("Socket timeout has expired [url=").append(requestContext.getUrl()).append(", socket_timeout=");
        RequestConfig requestConfig = ConfigKeys.ANDROID_CONFIG;
        ConfigEntry configEntry = (ConfigEntry) requestContext.timeoutConfig();
        Object timeout;
        // When there is no config entry, or its timeout is null, the message shows unknown as the
        // timeout value.
        if (configEntry == null || (timeout = configEntry.timeout) == null) {
            timeout = "unknown";
        }
        return new TimeoutError(MessageBuilder.format(append, timeout, "] ms"), socketTimeoutException);
    }
}
