package app.events;

/** Asks ApiEventHandler for one vehicle by id (ApiService.getVehicle). */
public final class IdRequestEvent {
    public final Long id;

    public IdRequestEvent(Long id) {
        this.id = id;
    }
}
