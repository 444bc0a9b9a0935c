package app.events;

import br.com.dormerix.zonaazul.model.City;

/** The city that a CityUpdateRequestEvent asked for. */
public final class CityUpdatedEvent extends ResultBase {

    public final City city;

    public CityUpdatedEvent(CityUpdateRequestEvent request, City city) {
        super(request, 2);
        this.city = city;
    }
}
