/*
 * Failure event that forwards its request, response and cause to ErrorEvent unchanged.
 */
package app.events;

import common.ErrorEvent;

public final class FailureEvent extends ErrorEvent {

	public FailureEvent(Object request, retrofit2.Response response, Throwable cause) {
		super(request, response, cause);
	}
}
