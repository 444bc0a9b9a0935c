package app.events;


/**
 * The second ResultBase argument comes from the caller, not a fixed value.
 */
public final class SimpleRequestEventC extends ResultBase {

    public SimpleRequestEventC(Object source, int retries) {
        super(source, retries);
    }
}
