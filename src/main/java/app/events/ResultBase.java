package app.events;

/**
 * Base of the events that answer a request event: tag is the request that the screen posted (the
 * screen tells its own answers apart by it, as getRequest() in Kotlin), kind is the status the
 * poster gives (2 for a plain answer).
 */
public abstract class ResultBase {

    public final Object tag;

    public final int kind;

    public ResultBase(Object tag, int kind) {
        this.tag = tag;
        this.kind = kind;
    }

    public Object getRequest() {
        return tag;
    }
}
