/*
 * Immutable message pairing a boxed user id with a plate string, both fixed at construction.
 */
package app.events;

public final class AccountPlateEvent {

    public final Long userId;
    public final String plate;

    public AccountPlateEvent(Long userId, String plate) {
        this.userId = userId;
        this.plate = plate;
    }
}
