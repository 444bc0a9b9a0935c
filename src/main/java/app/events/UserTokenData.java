/*
 * Pairs a boxed Long user id with a String token, both final and stored as given.
 */
package app.events;

public final class UserTokenData {

    public final Long userId;
    public final String token;

    public UserTokenData(final Long userId, final String token) {
        this.userId = userId;
        this.token = token;
    }

}
