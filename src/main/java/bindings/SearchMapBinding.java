/*
 * Holds typed references to a map search layout's text input and button. It binds no variables, so
 * its binding pass only clears the dirty flags.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.TextEditControl;

/** Written by hand the way the data-binding compiler generates it, for layout/component_search_map_view.xml. */
public class SearchMapBinding extends ViewDataBinding {
    @NonNull
    public final TextEditControl input;
    @NonNull
    public final Button button;

    /**
     * invalidateAll sets this to 0x1 and executeBindings zeroes it. hasPendingBindings reports
     * true between the two.
     */
    private long mDirtyFlags = -1;

    public SearchMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are collected: the root LinearLayout at index 0, the input at 1 and
        // the button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SearchMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.input = (TextEditControl) bindings[1];
        this.input.setTag(null);
        this.button = (Button) bindings[2];
        this.button.setTag(null);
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
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Every variable id returns false because this class holds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // No views are updated here; resetting the flags is what turns hasPendingBindings false.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
    }
}
