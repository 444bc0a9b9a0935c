package app.events;

import common.ErrorEvent;
import net.ApiResponse;

/**
 * Failure event carrying the request with an API response or a throwable.
 */
public final class ExceptionEvent extends ErrorEvent {
	public ExceptionEvent(Object obj, ApiResponse response, Throwable t) {
		super(obj, response, t);
	}
}
