/*
 * Holds the views of a processing indicator that has no variables: the root LinearLayout and one
 * text view, found by mapBindings among 2 views. The one dirty bit is set by invalidateAll and
 * cleared by executeBindings, which updates nothing. Any text on the view must be set by the
 * caller through the public field.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/component_loading_processing.xml. */
public class ComponentLoadingProcessingBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    private long mDirtyFlags = -1;

    public ComponentLoadingProcessingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private ComponentLoadingProcessingBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One bit, 0x1, stands for a full invalidation because there are no variable bits.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every id is refused.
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
