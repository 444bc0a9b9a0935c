package app.events;


/**
 * The caller chooses the second ResultBase argument, while some other events fix it at 2.
 */
public final class SimpleRequestEvent extends ResultBase {

    public SimpleRequestEvent(Object source, int retries) {
        super(source, retries);
    }
}
