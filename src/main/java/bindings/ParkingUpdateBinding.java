/*
 * Exposes the OK button of a dialog layout rooted in a LinearLayout and binds no variables, so
 * setVariable rejects every id. The dirty mask uses a single bit: invalidateAll sets it during
 * construction and executeBindings clears it.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/dialog_parking_update.xml. */
public class ParkingUpdateBinding extends ViewDataBinding {
    @NonNull
    public final Button okButton;
    private long mDirtyFlags = -1;

    public ParkingUpdateBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Two slots: the root at index 0 and the button at index 1. These indices must agree with
        // the casts in the private constructor.
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private ParkingUpdateBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The cast depends on the button being the layout's first tagged child. Reordering tags in
        // the layout shifts this index.
        this.okButton = (Button) bindings[1];
        this.okButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Reads the flags inside the lock, so the result never sees a half-finished update from
        // another thread.
        synchronized (this) { return mDirtyFlags != 0; }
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
        synchronized (this) { mDirtyFlags = 0; }
    }
}
