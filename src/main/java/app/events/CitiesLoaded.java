package app.events;

import java.util.List;

/** The cities that a CitiesRequestEvent or a CityLookupEvent asked for. */
public final class CitiesLoaded extends ResultBase {

    public final List cities;

    public CitiesLoaded(Object request, List cities) {
        super(request, 2);
        this.cities = cities;
    }
}
