package app.events;

import common.ErrorEvent;
import net.ApiResponse;

/**
 * Failure event carrying the request with an API response or a throwable.
 */
public final class ErrorResponse extends ErrorEvent {

	public ErrorResponse(Object request, ApiResponse response, Throwable failure) {
		super(request, response, failure);
	}
}
