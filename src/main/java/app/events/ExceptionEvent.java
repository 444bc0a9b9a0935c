/*
 * Error event forwarding the request object, response and Throwable to ErrorEvent unchanged.
 */
package app.events;

import common.ErrorEvent;

public final class ExceptionEvent extends ErrorEvent {
	public ExceptionEvent(Object obj, retrofit2.Response response, Throwable t) {
		super(obj, response, t);
	}
}
