/*
 * Wraps the ParkingGarage a single-garage call returned, tied to the ParkingLotEvent it answers
 * and passing ResultBase 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;

/**
 * One garage, answering a ParkingLotEvent.
 */
public final class ParkingLotLoaded extends ResultBase {

    public final ParkingGarage garage;

    public ParkingLotLoaded(ParkingLotEvent request, ParkingGarage garage) {
        super(request, 2);
        this.garage = garage;
    }
}
