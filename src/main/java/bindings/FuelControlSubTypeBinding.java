/*
 * Binds layout/activity_fuel_control_type.xml, whose FrameLayout root holds a fuel-type
 * RecyclerView, a header, a confirm button, a LoadingView and an included toolbar binding.
 * singleShot is stored with dirty bit 0x2, observed local field 0 maps to bit 0x1, and 0x4 marks a
 * full rebind. executeBindings only clears the flags and runs the toolbar's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also reach the toolbar.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;
import databinding.LayoutToolbarBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_fuel_control_type.xml. */
public class FuelControlSubTypeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView fuelTypeList;
    @NonNull
    public final LinearLayout headerView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final LayoutToolbarBinding toolbarView;
    private boolean mSingleShot;
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Six slots; slot 5 receives the binding inflated for layout_toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {5}, new int[] {R.layout.layout_toolbar});
    }

    public FuelControlSubTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private FuelControlSubTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field slot, reported to onFieldChange as id 0.
        super(bindingComponent, root, 1);
        this.fuelTypeList = (RecyclerView) bindings[1];
        this.fuelTypeList.setTag(null);
        this.headerView = (LinearLayout) bindings[2];
        this.headerView.setTag(null);
        this.confirmButton = (Button) bindings[3];
        this.confirmButton.setTag(null);
        this.loadingView = (LoadingView) bindings[4];
        this.loadingView.setTag(null);
        this.toolbarView = (LayoutToolbarBinding) bindings[5];
        // Makes the toolbar a child binding, so its rebind requests are forwarded here.
        setContainedBinding(this.toolbarView);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setSingleShot(boolean singleShot) {
        this.mSingleShot = singleShot;
        // Uses bit 0x2 because 0x1 belongs to observed field 0.
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.singleShot);
        super.requestRebind();
    }

    public boolean getSingleShot() {
        return mSingleShot;
    }

    @Override
    public void invalidateAll() {
        // Resets to the full-rebind bit alone, dropping any per-variable bits, and invalidates the
        // toolbar as well.
        synchronized (this) { mDirtyFlags = 0x4L; }
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // An idle parent still reports pending work while the toolbar has unapplied changes.
        if (toolbarView.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unboxing the Boolean means a null variable throws NullPointerException.
        if (BR.singleShot == variableId) { setSingleShot((Boolean) variable); return true; }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included toolbar on the same lifecycle owner as this binding.
        toolbarView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // A whole-object change marks 0x1 and returns true, so the base class schedules a
                // rebind. Other field ids, or property-level changes, return false.
                if (fieldId == BR._all) { synchronized (this) { mDirtyFlags |= 0x1L; } return true; }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clears the flags under the lock before the toolbar runs its own pending bindings.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        executeBindingsOn(toolbarView);
    }
}
