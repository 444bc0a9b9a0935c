/*
 * Binds the root LinearLayout of layout/item_help.xml to a single HelpItem variable, help. setHelp
 * stores it, marks bit 0x1, notifies property observers and requests a rebind. invalidateAll uses
 * bit 0x2, and executeBindings copies and clears the flags without touching the view.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.HelpItem;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/item_help.xml. */
public class HelpItemBinding extends ViewDataBinding {
    @Nullable
    private HelpItem mHelp;
    private long mDirtyFlags = -1;

    public HelpItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the tagged root LinearLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private HelpItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so a binding pass is pending from construction.
        invalidateAll();
    }

    public void setHelp(@Nullable HelpItem help) {
        this.mHelp = help;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // Synchronously informs callbacks added with addOnPropertyChangedCallback.
        notifyPropertyChanged(BR.help);
        super.requestRebind();
    }

    @Nullable
    public HelpItem getHelp() {
        return mHelp;
    }

    @Override
    public void invalidateAll() {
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
        // The cast means a value that is not a HelpItem throws ClassCastException, while null is
        // accepted.
        if (BR.help == variableId) { setHelp((HelpItem) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
