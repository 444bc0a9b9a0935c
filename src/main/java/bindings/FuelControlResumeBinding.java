/*
 * Binds layout/activity_fuel_control_resume.xml: a fuel RecyclerView, two buttons, a LoadingView,
 * two bound text views and an included toolbar. Setting a BusinessCard or a GasStationBrand marks
 * bit 0x2 or 0x4. executeBindings then writes the card's name into mboundView5 and the brand's
 * name into mboundView6, each only when its own bit or the full-rebind bit 0x8 is set. The toolbar
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one. One observable local field is declared, and its whole-object change sets
 * bit 0x1.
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
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.model.GasStationBrand;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;
import databinding.LayoutToolbarBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_fuel_control_resume.xml. */
public class FuelControlResumeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView fuelList;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Button footer;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final LayoutToolbarBinding toolbarView;
    @Nullable
    private BusinessCard mBusinessCard;
    @Nullable
    private GasStationBrand mGasStationBrand;
    private long mDirtyFlags = -1;

    /**
     * Eight slots; slot 7 receives the binding inflated for layout_toolbar.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {7}, new int[] {R.layout.layout_toolbar});
    }

    public FuelControlResumeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, null));
    }

    private FuelControlResumeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local observable field slot, which onFieldChange receives as id 0.
        super(bindingComponent, root, 1);
        this.fuelList = (RecyclerView) bindings[1];
        this.fuelList.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.footer = (Button) bindings[3];
        this.footer.setTag(null);
        this.loadingView = (LoadingView) bindings[4];
        this.loadingView.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.toolbarView = (LayoutToolbarBinding) bindings[7];
        setContainedBinding(this.toolbarView);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the 0x8 bit, so the first executeBindings writes both names even before any setter
        // runs.
        invalidateAll();
    }

    public void setBusinessCard(@Nullable BusinessCard businessCard) {
        this.mBusinessCard = businessCard;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.businessCard);
        super.requestRebind();
    }

    @Nullable
    public BusinessCard getBusinessCard() {
        return mBusinessCard;
    }

    public void setGasStationBrand(@Nullable GasStationBrand gasStationBrand) {
        this.mGasStationBrand = gasStationBrand;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.gasStationBrand);
        super.requestRebind();
    }

    @Nullable
    public GasStationBrand getGasStationBrand() {
        return mGasStationBrand;
    }

    @Override
    public void invalidateAll() {
        // 0x8 is the full-rebind bit, and both masks in executeBindings include it.
        synchronized (this) { mDirtyFlags = 0x8L; }
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        if (toolbarView.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.businessCard == variableId) { setBusinessCard((BusinessCard) variable); return true; }
        if (BR.gasStationBrand == variableId) { setGasStationBrand((GasStationBrand) variable); return true; }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar uses the same lifecycle owner as this binding.
        toolbarView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a whole-object change (BR._all) of field 0 marks bit 0x1 and returns true,
                // which makes the base class schedule a rebind. A change to a single property
                // returns false.
                if (fieldId == BR._all) { synchronized (this) { mDirtyFlags |= 0x1L; } return true; }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock. A setter that runs while the views update
        // then sets a fresh bit for the next pass instead of being lost.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // 0xa is 0x2 (card) plus 0x8 (full rebind). With a null card the text is set to null,
        // which a TextView shows as empty.
        if ((dirtyFlags & 0xaL) != 0) {
            mboundView5.setText(mBusinessCard != null ? mBusinessCard.getName() : null);
        }
        // 0xc is 0x4 (brand) plus 0x8. For example, after only setGasStationBrand the flags are
        // 0x4, so only this text is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {
            mboundView6.setText(mGasStationBrand != null ? mGasStationBrand.getName() : null);
        }
        // Runs after the local text updates and uses the toolbar's own dirty flags.
        executeBindingsOn(toolbarView);
    }
}
