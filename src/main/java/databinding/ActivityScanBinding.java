/*
 * Binds activity_scan: a FrameLayout that holds the scanner in slot 1, and the included
 * layout_toolbar as a nested LayoutToolbarBinding in slot 2, under a root LinearLayout. It has no
 * variables of its own, so each bind pass clears its flag and then runs the toolbar's pass.
 * Invalidation and pending checks reach the toolbar too.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_scan.xml. */
public class ActivityScanBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout scannerContainer;
    @NonNull
    public final LayoutToolbarBinding toolbar;
    private long mDirtyFlags = -1;
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    static {
        // There are three slots in all. The include hangs off slot 0, the root, and its binding
        // lands in slot 2.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {R.layout.layout_toolbar});
    }

    public ActivityScanBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, null));
    }

    private ActivityScanBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.scannerContainer = (FrameLayout) bindings[1];
        this.scannerContainer.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // When this binding has nothing pending itself, the toolbar's state decides the result.
        return toolbar.hasPendingBindings();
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
        // This runs after the flag is cleared, so the toolbar's pending bindings are written in
        // the same pass.
        executeBindingsOn(toolbar);
    }
}
