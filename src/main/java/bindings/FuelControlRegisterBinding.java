/*
 * Binds layout/activity_fuel_control_register.xml: a content root, a RecyclerView pill list, a
 * LockableViewPager, a footer, a LoadingView and an included toolbar held as its own
 * LayoutToolbarBinding. step and totalSteps are stored with dirty bits 0x1 and 0x2, and 0x4 marks
 * a full rebind. executeBindings clears the flags and then runs the toolbar's pending bindings in
 * the same pass. invalidateAll and hasPendingBindings also reach into the toolbar, so the two
 * bindings act as one.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;
import databinding.LayoutToolbarBinding;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_fuel_control_register.xml. */
public class FuelControlRegisterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentRoot;
    @NonNull
    public final RecyclerView pillList;
    @NonNull
    public final LockableViewPager pager;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final LayoutToolbarBinding toolbarView;
    private int mStep;
    private int mTotalSteps;
    private long mDirtyFlags = -1;
    /**
     * Seven binding slots. The include table marks slot 6 as filled by inflating layout_toolbar,
     * so mapBindings puts that child binding there rather than a view.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    static {
        // Index 0 is the layout that contains the include, which here is the root.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {6}, new int[] {R.layout.layout_toolbar});
    }

    public FuelControlRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private FuelControlRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentRoot = (LinearLayout) bindings[1];
        this.contentRoot.setTag(null);
        this.pillList = (RecyclerView) bindings[2];
        this.pillList.setTag(null);
        this.pager = (LockableViewPager) bindings[3];
        this.pager.setTag(null);
        this.footer = (LinearLayout) bindings[4];
        this.footer.setTag(null);
        this.loadingView = (LoadingView) bindings[5];
        this.loadingView.setTag(null);
        this.toolbarView = (LayoutToolbarBinding) bindings[6];
        // Registers the toolbar binding as a child, so any rebind it requests is forwarded to this
        // binding.
        setContainedBinding(this.toolbarView);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setStep(int step) {
        this.mStep = step;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.step);
        super.requestRebind();
    }

    public int getStep() {
        return mStep;
    }

    public void setTotalSteps(int totalSteps) {
        this.mTotalSteps = totalSteps;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.totalSteps);
        super.requestRebind();
    }

    public int getTotalSteps() {
        return mTotalSteps;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x4L; }
        // The toolbar is invalidated too, because executeBindings refreshes it only through
        // executeBindingsOn.
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Pending work in the included toolbar also counts as pending here.
        if (toolbarView.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is cast to Integer and unboxed, so a null variable throws NullPointerException
        // instead of being stored.
        if (BR.step == variableId) { setStep((Integer) variable); return true; }
        if (BR.totalSteps == variableId) { setTotalSteps((Integer) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Runs the toolbar's own executeBindings if it has pending work, after this binding's
        // flags are cleared.
        executeBindingsOn(toolbarView);
    }
}
