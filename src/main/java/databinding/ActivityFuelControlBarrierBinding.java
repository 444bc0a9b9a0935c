/*
 * Binds activity_fuel_control_barrier: a content LinearLayout and an action button from slots 1
 * and 2, and the included layout_toolbar as a nested LayoutToolbarBinding in slot 3. It declares
 * no variables of its own, so a bind pass only clears its flag and runs the toolbar binding's
 * pass. Invalidation and pending checks are passed down to the toolbar.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_fuel_control_barrier.xml. */
public class ActivityFuelControlBarrierBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LayoutToolbarBinding toolbarView;
    private long mDirtyFlags = -1;
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    static {
        // The include sits under slot 0, the root LinearLayout, and its binding goes to slot 3 of
        // the four slots.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {3}, new int[] {R.layout.layout_toolbar});
    }

    public ActivityFuelControlBarrierBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, null));
    }

    private ActivityFuelControlBarrierBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.toolbarView = (LayoutToolbarBinding) bindings[3];
        setContainedBinding(this.toolbarView);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        // Invalidating the toolbar too makes a full refresh reach the included views.
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // A pending toolbar bind keeps this binding pending even after its own flag is cleared.
        if (toolbarView.hasPendingBindings()) return true;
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
        // The taken flags are not tested, because no view of this layout depends on them.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        executeBindingsOn(toolbarView);
    }
}
