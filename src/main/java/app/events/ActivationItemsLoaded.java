/*
 * Answers an ActivationItemsRequest with the places found, keeping the request so subscribers can
 * match the list to the search that produced it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PrepareLocation;

import java.util.List;

public final class ActivationItemsLoaded {
    public final ActivationItemsRequest request;
    public final List<PrepareLocation> locations;

    public ActivationItemsLoaded(ActivationItemsRequest request, List<PrepareLocation> locations) {
        this.request = request;
        this.locations = locations;
    }
}
