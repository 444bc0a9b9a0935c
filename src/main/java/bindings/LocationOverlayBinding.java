/*
 * Holds the pin, progress and action views of a location overlay so callers can show, hide or
 * animate them. There are no variables: setVariable rejects every id and executeBindings only
 * clears the pending flag, so a rebind changes nothing on screen.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/component_location_overlay.xml. */
public class LocationOverlayBinding extends ViewDataBinding {
    @NonNull
    public final View pinView;
    @NonNull
    public final View progressView;
    @NonNull
    public final View actionView;
    /**
     * Only bit 0x1 is used, and invalidateAll sets it.
     */
    private long mDirtyFlags = -1;

    public LocationOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four tagged views: the root frame at index 0 and the three overlay views at
        // indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LocationOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pinView = (View) bindings[1];
        this.pinView.setTag(null);
        this.progressView = (View) bindings[2];
        this.progressView.setTag(null);
        this.actionView = (View) bindings[3];
        this.actionView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is what makes hasPendingBindings report false after the scheduled bind
        // runs.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
