/*
 * Success event holding an untyped item list for an ItemsRequest.
 */
package app.events;

import java.util.List;


public final class ListLoaded extends ResultBase {

	public final List items;

	public ListLoaded(ItemsRequest request, List items) {
		super(request, 2);
		this.items = items;
	}
}
