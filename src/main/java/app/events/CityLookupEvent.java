package app.events;

/** Searches the cities by name near a position; the answer is CitiesLoaded or ErrorEvent4. */
public final class CityLookupEvent {

    public final String query;
    public final Double latitude;
    public final Double longitude;
    public final Float accuracy;

    public CityLookupEvent(String query, Double latitude, Double longitude, Float accuracy) {
        this.query = query;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
