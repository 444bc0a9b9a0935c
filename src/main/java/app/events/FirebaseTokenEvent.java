package app.events;

/** A new push token of this device; ApiEventHandler registers it for the signed-in user when it changed. */
public final class FirebaseTokenEvent {
    public final String token;
    public final String deviceId;

    public FirebaseTokenEvent(String token, String deviceId) {
        this.token = token;
        this.deviceId = deviceId;
    }
}
