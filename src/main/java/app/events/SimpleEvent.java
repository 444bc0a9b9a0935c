/*
 * Result event that forwards any request object and an int to ResultBase.
 */
package app.events;


public final class SimpleEvent extends ResultBase {

	public SimpleEvent(Object request, int statusCode) {
		super(request, statusCode);
	}
}
