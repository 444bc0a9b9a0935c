/*
 * Exposes a masked text input inside a LinearLayout root and binds no variables. Its only dirty
 * bit is 0x2. invalidateAll sets that bit and requests a rebind, and executeBindings clears it
 * without touching the input.
 */
package bindings;

import android.view.View;
import br.com.dormerix.zonaazul.view.CustomMaskedText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/component_item_text_edit.xml (one question page of the fuel control register). */
public class PillItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomMaskedText customMaskedText;
    private long mDirtyFlags = -1;

    public PillItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at index 0 and the masked input at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private PillItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast ties index 1 to the custom input class. Swapping the view type in the layout
        // breaks construction.
        this.customMaskedText = (CustomMaskedText) bindings[1];
        this.customMaskedText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This binding uses 0x2 as its full-refresh value and has no bit 0x1. Only whether the
        // mask is nonzero matters here.
        synchronized (this) { mDirtyFlags = 0x2L; }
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
        // Clearing inside the lock means a hasPendingBindings call running alongside sees either
        // the old mask or zero, never a partial value.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
