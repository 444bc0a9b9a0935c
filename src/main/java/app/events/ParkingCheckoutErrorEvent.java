package app.events;

import br.com.dormerix.zonaazul.model.ParkingCheckoutError;

/**
 * Posted when the checkout is refused, with the error that the server's body holds (null when the
 * body cannot be read).
 */
public final class ParkingCheckoutErrorEvent extends ResultBase {

    public final ParkingCheckoutError parkingCheckoutError;

    public ParkingCheckoutErrorEvent(Object request, ParkingCheckoutError parkingCheckoutError) {
        super(request, 2);
        this.parkingCheckoutError = parkingCheckoutError;
    }
}
