/*
 * Error event whose constructor hands its request, response and cause to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class FailedResponse extends ErrorEvent {
	public FailedResponse(Object obj, retrofit2.Response res, Throwable cause) {
		super(obj, res, cause);
	}
}
