/*
 * Immutable event with one boxed user id, which may be null.
 */
package app.events;

public final class UserIdEvent {

    public final Long userId;

    public UserIdEvent(Long userId) {
        this.userId = userId;
    }
}
