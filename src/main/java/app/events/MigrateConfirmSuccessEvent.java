package app.events;

/**
 * The migration was confirmed, answering a MigrateConfirmEvent.
 */
public final class MigrateConfirmSuccessEvent extends ResultBase {

    public MigrateConfirmSuccessEvent(MigrateConfirmEvent request) {
        super(request, 2);
    }
}
