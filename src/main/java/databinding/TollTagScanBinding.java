/*
 * Holds the views of the toll-tag scan screen: a container, a preview frame, a manual-entry
 * button, a loading view and an included toolbar. Construction maps six slots, registers the
 * toolbar binding as a child and schedules one pass. The screen has no variables, so each pass
 * only clears its own mask and runs the toolbar's pending bindings. Invalidation and pending
 * checks reach the toolbar too.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_toll_tag_scan.xml. */
public class TollTagScanBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LayoutToolbarBinding toolbarLayout;
    @NonNull
    public final FrameLayout previewView;
    @NonNull
    public final Button manualEntryButton;
    @NonNull
    public final LoadingView loadingView;
    private long mDirtyFlags = -1;
    /**
     * Has six entries, one for each slot in the bindings array.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    static {
        // Under slot 1, which is the container, the layout_toolbar include fills slot 2.
        sIncludes.setIncludes(1, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {R.layout.layout_toolbar});
    }

    public TollTagScanBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, null));
    }

    private TollTagScanBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.toolbarLayout = (LayoutToolbarBinding) bindings[2];
        // Registers the toolbar as a child binding; its slot holds a binding, so no tag is cleared
        // for it here.
        setContainedBinding(this.toolbarLayout);
        this.previewView = (FrameLayout) bindings[3];
        this.previewView.setTag(null);
        this.manualEntryButton = (Button) bindings[4];
        this.manualEntryButton.setTag(null);
        this.loadingView = (LoadingView) bindings[5];
        this.loadingView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after toolbarLayout is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        // Refreshes the toolbar together with this screen.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Reports pending work whenever the toolbar still has bits set.
        return toolbarLayout.hasPendingBindings();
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
        // Runs the toolbar's pending bindings now, as part of this pass.
        executeBindingsOn(toolbarLayout);
    }
}
