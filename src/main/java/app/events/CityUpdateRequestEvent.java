package app.events;

/**
 * Asks for the current data of the user's city (the home screen posts it when its cached city is
 * due for a refresh); the answer is CityUpdatedEvent or ErrorEvent4.
 */
public final class CityUpdateRequestEvent {

    public final String cityId;
    public final String code;

    public CityUpdateRequestEvent(String cityId, String code) {
        this.cityId = cityId;
        this.code = code;
    }
}
