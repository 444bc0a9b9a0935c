package app.events;

import common.ErrorEvent;
import net.ApiResponse;

/**
 * Failure event carrying the request with an API response or a cause.
 */
public final class FailureEvent extends ErrorEvent {

	public FailureEvent(Object request, ApiResponse response, Throwable cause) {
		super(request, response, cause);
	}
}
