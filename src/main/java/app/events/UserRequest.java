package app.events;

/**
 * Asks ParkingEventHandler for the user these eight values identify, passed on in this order;
 * answered with UserLoaded, UserRejectedFailure (411), UserOutdatedFailure (426) or UserLoadFailure.
 */
public final class UserRequest {
    public final String id;
    public final String code;
    public final String name;
    public final String type;
    public final String status;
    public final String date;
    public final String value;
    public final String extra;

    public UserRequest(String id, String code, String name, String type, String status, String date, String value, String extra) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.type = type;
        this.status = status;
        this.date = date;
        this.value = value;
        this.extra = extra;
    }
}
