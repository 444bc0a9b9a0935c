/*
 * Pairs the posted request with the ParkingAccessStatement that its call returned, and hands the
 * request, with the code 2, on to ResultBase.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatement;

/**
 * Posted when the request event's call succeeds.
 */
public final class AccessStatementResult extends ResultBase {

    public final ParkingAccessStatement parkingAccessStatement;

    public AccessStatementResult(Object request, ParkingAccessStatement parkingAccessStatement) {
        super(request, 2);
        this.parkingAccessStatement = parkingAccessStatement;
    }
}
