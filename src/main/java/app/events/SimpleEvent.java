package app.events;

import ui.shimmer.BuilderBase;

/**
 * Result event carrying only the request and a caller-chosen status code.
 */
public final class SimpleEvent extends BuilderBase {

	public SimpleEvent(Object request, int statusCode) {
		super(request, statusCode);
	}
}
