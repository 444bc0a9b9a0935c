package analytics2;

import hits.HitBuilder;

/**
 * Builder for screen view hits.
 */
public final class ScreenViewBuilder extends HitBuilder {

    /**
     * Construct a screen view hit builder.
     */
    public ScreenViewBuilder() {
        // The hit type "&t" is always set to "screenview" here; the int constructor sets no hit
        // type.
        super(2);
        set("&t", "screenview");
    }

    /** Passes the given kind on to the base builder without setting a hit type. */
    public ScreenViewBuilder(int kind) {
        super(kind);
    }
}
