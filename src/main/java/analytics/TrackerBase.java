/*
 * Gives trackers a one-time initialization step: initialize runs the subclass hook and then sets
 * the flag that ensureInitialized checks. The three BuilderBase hooks throw
 * UnsupportedOperationException.
 */
package analytics;

import io.realm.d_2;
import ui.shimmer.BuilderBase;

public abstract class TrackerBase extends BuilderBase
{
    public boolean initialized;
    
    public TrackerBase(final CoroutineBlockOwner coroutineBlockOwner) {
        super(coroutineBlockOwner);
        this.initialized = false;
    }
    
    /**
     * Returns at once after initialize has run; before that it hands the message to d_2.t and then
     * returns anyway.
     */
    public final void ensureInitialized() {
        if (this.initialized) {
            return;
        }
        d_2.t("Not initialized");
    }
    
    public final void initialize() {
        // The flag is set only after onInitialize returns, so an exception from the hook leaves
        // the tracker uninitialized.
        this.onInitialize();
        this.initialized = true;
    }
    
    /**
     * Subclasses do their setup here; initialize invokes it before marking the tracker
     * initialized.
     */
    public abstract void onInitialize();

    /**
     * A tracker is not a builder: the builder hooks of BuilderBase do not apply to it.
     */
    @Override
    public Object createValue(final Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BuilderBase buildShimmer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public BuilderBase copyBuilder() {
        throw new UnsupportedOperationException();
    }
}
