/*
 * Binds the heat-map screen, whose views include a toolbar layout held as its own
 * LayoutToolbarBinding. The static sIncludes table tells mapBindings to build that child binding
 * into slot 6, and the constructor links it with setContainedBinding instead of clearing a tag.
 * Each lifecycle call on this parent is forwarded to the child: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings, the last through executeBindingsOn. There are no layout
 * variables; one observable field slot is declared, and only its whole-object change is honoured.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_heat_map.xml. */
public class HeatMapBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final LinearLayout legend;
    @NonNull
    public final LinearLayout noLocationView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final LoadingView loader;
    @NonNull
    public final LayoutToolbarBinding header;
    @NonNull
    public final LinearLayout controls;
    @NonNull
    public final Button locationButton;
    private long mDirtyFlags = -1;

    /**
     * Nine slots. The include sits inside the view at index 0, and its binding fills index 6,
     * built from R.layout.layout_toolbar under the tag name layout_toolbar.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {6}, new int[] {R.layout.layout_toolbar});
    }

    public HeatMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }

    private HeatMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the id 0 that onFieldChange handles.
        super(bindingComponent, root, 1);
        this.mapContainer = (FrameLayout) bindings[1];
        this.mapContainer.setTag(null);
        this.legend = (LinearLayout) bindings[2];
        this.legend.setTag(null);
        this.noLocationView = (LinearLayout) bindings[3];
        this.noLocationView.setTag(null);
        this.messageView = (TextView) bindings[4];
        this.messageView.setTag(null);
        this.loader = (LoadingView) bindings[5];
        this.loader.setTag(null);
        this.header = (LayoutToolbarBinding) bindings[6];
        // Registers the toolbar binding as a child, so its rebind requests are routed through this
        // parent.
        setContainedBinding(this.header);
        this.controls = (LinearLayout) bindings[7];
        this.controls.setTag(null);
        this.locationButton = (Button) bindings[8];
        this.locationButton.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        // Invalidating the child as well means a full refresh here also refreshes the toolbar.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Pending work in the toolbar counts as pending here, since this binding's pass is what
        // runs it.
        if (header.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both bindings share one lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a whole-object change (BR._all) on field 0 sets bit 0x1 and returns true,
                // which asks for a rebind; a single-property change returns false and is ignored.
                if (fieldId == BR._all) { synchronized (this) { mDirtyFlags |= 0x1L; } return true; }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Lets the toolbar binding run its pending pass inside this one; this binding writes no
        // view of its own.
        executeBindingsOn(header);
    }
}
