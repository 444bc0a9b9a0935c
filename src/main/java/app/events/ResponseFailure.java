package app.events;

import common.ErrorEvent;
import net.ApiResponse;

/**
 * Posted by ApiCallback kind 14; response is null on transport failure.
 */
public final class ResponseFailure extends ErrorEvent {

	public ResponseFailure(Object request, ApiResponse response, Throwable failure) {
		super(request, response, failure);
	}
}
