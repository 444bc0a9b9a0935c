package app.events;

/**
 * Posted when the support chat's count of unread messages changes.
 */
public final class UnreadCountEvent {

    public final int count;

    public UnreadCountEvent(int count) {
        this.count = count;
    }
}
