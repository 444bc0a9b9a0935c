package app.events;

/**
 * Looks up the address of a zip code (ApiEventHandler, lookupZipCode); answered with
 * AddressLookupEvent or LookupFailedEvent.
 */
public final class ZipCodeLookupEvent {
    public final String zipCode;

    public ZipCodeLookupEvent(String zipCode) {
        this.zipCode = zipCode;
    }
}
