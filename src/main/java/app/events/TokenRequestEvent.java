package app.events;

/** Asks ApiEventHandler whether a one-time code token is still valid (ApiService.getTokenStatus). */
public final class TokenRequestEvent {
    public final String token;

    public TokenRequestEvent(String token) {
        this.token = token;
    }
}
