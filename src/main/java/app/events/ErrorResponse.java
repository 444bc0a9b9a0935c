/*
 * Failure event that passes the request, HTTP response and Throwable straight to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class ErrorResponse extends ErrorEvent {

	public ErrorResponse(Object request, retrofit2.Response response, Throwable failure) {
		super(request, response, failure);
	}
}
