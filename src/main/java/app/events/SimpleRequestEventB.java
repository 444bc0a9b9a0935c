package app.events;


/**
 * The second ResultBase argument comes from the caller, not a fixed value.
 */
public final class SimpleRequestEventB extends ResultBase {

    public SimpleRequestEventB(Object source, int retries) {
        super(source, retries);
    }
}
