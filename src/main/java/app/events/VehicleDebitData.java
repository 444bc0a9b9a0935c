/*
 * Bundles a VehicleDebitRequest with a primitive long timestamp; the request may be null, but the
 * timestamp cannot be.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

public final class VehicleDebitData {

    public final VehicleDebitRequest request;
    public final long timestamp;

    public VehicleDebitData(final VehicleDebitRequest request, final long timestamp) {
        this.request = request;
        this.timestamp = timestamp;
    }

}
