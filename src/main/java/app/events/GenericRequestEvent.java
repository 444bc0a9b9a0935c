package app.events;


/**
 * The second ResultBase argument comes from the caller, not a fixed value.
 */
public final class GenericRequestEvent extends ResultBase {

    public GenericRequestEvent(Object source, int retries) {
        super(source, retries);
    }
}
