package app.events;

import common.ErrorEvent;
import net.ApiResponse;

/**
 * Failure event carrying the request with an API response or a cause.
 */
public final class FailedResponse extends ErrorEvent {
	public FailedResponse(Object obj, ApiResponse res, Throwable cause) {
		super(obj, res, cause);
	}
}
