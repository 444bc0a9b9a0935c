/*
 * Immutable event pairing a plate string with a MaintenanceAlertRequest, both fixed at
 * construction.
 */
package app.events;

import br.com.dormerix.zonaazul.model.MaintenanceAlertRequest;

public final class MaintenanceAlertCall {

    public final String plate;

    public final MaintenanceAlertRequest request;

    public MaintenanceAlertCall(String plate, MaintenanceAlertRequest request) {
        this.plate = plate;
        this.request = request;
    }
}
