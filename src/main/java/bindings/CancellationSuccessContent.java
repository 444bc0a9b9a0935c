/*
 * Shows a Vehicle's registration plate in a text view and wraps an included toolbar layout, whose
 * own binding is held in header. The outer binding passes invalidateAll, the pending-bindings
 * check, the lifecycle owner and each binding pass on to header. This keeps the toolbar in step
 * with the rest of the layout. setVehicle sets dirty bit 0x1 and invalidateAll sets 0x2; either
 * one makes the next pass rewrite the plate.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;
import databinding.LayoutToolbarBinding;

/**
 * Written by hand the way the data-binding compiler generates it, for
 * layout/activity_fine_appeal_vehicle.xml (the fine appeal's vehicle step; the name is the one its
 * screen imports): the vehicle and the two ways on, choosing another vehicle or going on.
 */
public class CancellationSuccessContent extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding header;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final Button secondOptionButton;
    @NonNull
    public final Button thirdOptionButton;
    @Nullable
    private Vehicle mVehicle;
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the root view at index 0, its binding goes into slot 4, and its
        // layout resource is layout_toolbar.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {4}, new int[] {R.layout.layout_toolbar});
    }

    public CancellationSuccessContent(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five slots: LinearLayout root at 0, the plate text and two buttons at 1 to 3, and the
        // header binding at 4.
        this(component, root, mapBindings(component, root, 5, sIncludes, null));
    }

    private CancellationSuccessContent(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.secondOptionButton = (Button) bindings[2];
        this.secondOptionButton.setTag(null);
        this.thirdOptionButton = (Button) bindings[3];
        this.thirdOptionButton.setTag(null);
        this.header = (LayoutToolbarBinding) bindings[4];
        // Marks this binding as the container of header, so the two bindings are linked for
        // rebinding.
        setContainedBinding(this.header);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVehicle(@Nullable Vehicle vehicle) {
        this.mVehicle = vehicle;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // No property change is notified, so only the view update is scheduled.
        super.requestRebind();
    }

    @Nullable
    public Vehicle getVehicle() {
        return mVehicle;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Pending work in the included toolbar counts as pending work for this binding too.
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The vehicle cannot be set by variable id; callers must use setVehicle.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView1.setText(mVehicle != null ? mVehicle.getRegistrationPlate() : null);
        }
        // Runs the header's own pass after the plate is written, so the toolbar is updated in the
        // same pass.
        executeBindingsOn(header);
    }
}
