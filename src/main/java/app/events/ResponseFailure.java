/*
 * Failure event posted by ApiCallback kind 14; its fields go to ErrorEvent unchanged.
 */
package app.events;

import common.ErrorEvent;

public final class ResponseFailure extends ErrorEvent {

	public ResponseFailure(Object request, retrofit2.Response response, Throwable failure) {
		super(request, response, failure);
	}
}
