package app.events;

/** Asks for the cities served near a position; the answer is CitiesLoaded or ErrorEvent4. */
public final class CitiesRequestEvent {

    public final Double latitude;
    public final Double longitude;
    public final Float accuracy;

    public CitiesRequestEvent(Double latitude, Double longitude, Float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
