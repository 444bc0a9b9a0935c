/*
 * Error event that also forwards a text and an int to ErrorEvent's five-argument constructor.
 */
package app.events;

import common.ErrorEvent;

public final class MessageErrorEvent extends ErrorEvent {
	public MessageErrorEvent(Object obj, retrofit2.Response res, Throwable cause, String str, int i) {
		super(obj, res, cause, str, i);
	}
}
