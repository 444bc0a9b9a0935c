/*
 * Exposes the pin frame and icon of a map cluster marker so callers can style them before the
 * marker is drawn. No data is bound: setVariable refuses every id and executeBindings only resets
 * the dirty flags.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/marker_cluster.xml. */
public class MarkerClusterBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout pin;
    @NonNull
    public final ImageView icon;
    /**
     * Bit 0x1 marks everything dirty; invalidateAll sets it from the constructor.
     */
    private long mDirtyFlags = -1;

    public MarkerClusterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three tagged views: the outer frame at index 0, the pin frame at 1 and the
        // icon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private MarkerClusterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pin = (FrameLayout) bindings[1];
        this.pin.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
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
        long dirtyFlags;
        // The flags are read and cleared in one step under the lock, so hasPendingBindings turns
        // false once this runs.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
