package app.events;

/**
 * Holder for a single nullable {@link Long}.
 */
public final class LongValueBox {

    /**
     * May be null and is set only at construction.
     */
    public final Long value;

    public LongValueBox(final Long value) {
        this.value = value;
    }
}
