package app.events;

/** Asks to activate a parking tag (ApiEventHandler2, ParkingApi.activateTag). */
public final class TagIdEvent {
    public final Long tagId;

    public TagIdEvent(Long tagId) {
        this.tagId = tagId;
    }
}
