package app.events;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatement;
import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class AccessStatementResult extends BuilderBase {

    public final ParkingAccessStatement parkingAccessStatement;

    public AccessStatementResult(Object request, ParkingAccessStatement parkingAccessStatement) {
        super(request, 2);
        this.parkingAccessStatement = parkingAccessStatement;
    }
}
