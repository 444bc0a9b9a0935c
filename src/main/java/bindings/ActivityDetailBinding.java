/*
 * Holds every view of the activation detail screen, including the included activation toolbar, and
 * keeps two nullable references for the screen's code: the complete activation and the vehicle.
 * Dirty state is a bit set: 0x2 for a new activation, 0x4 for a new vehicle and 0x8 for a full
 * invalidation. Each pass clears these bits and then runs the toolbar's binding; no view of this
 * layout is written from the stored references. Invalidation, pending checks and the lifecycle
 * owner are all forwarded to the toolbar binding, so the two stay in step.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.model.CompleteActivation;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.ActivationTimerView;
import br.com.dormerix.zonaazul.view.PageIndicatorView;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/activity_activation_detail.xml. */
public class ActivityDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final Button backButton;
    @NonNull
    public final Button vehicleButton;
    @NonNull
    public final ScrollView scrollContent;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout swipeView;
    @NonNull
    public final ActivationTimerView timerView;
    @NonNull
    public final View timerDivider;
    @NonNull
    public final TextView alarmLabel;
    @NonNull
    public final SwitchCompat snoozeSwitch;
    @NonNull
    public final Button extendButton;
    @NonNull
    public final TextView noticeView;
    @NonNull
    public final ViewPager couponPager;
    @NonNull
    public final PageIndicatorView couponIndicator;
    @NonNull
    public final TextView retryView;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final Button reparkButton;
    @NonNull
    public final Button stopButton;
    @NonNull
    public final SelectVehicleBottomSheet selectVehicleSheet;
    @NonNull
    public final ActivationToolbarBinding toolbarLayout;
    @Nullable
    protected CompleteActivation mActivation;
    @Nullable
    protected Vehicle mVehicle;
    private long mDirtyFlags = -1;

    /**
     * There are twenty-one slots; the single include sits under headerLayout at index 1 and puts
     * the toolbar's binding in slot 19.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, new String[] {"layout_activation_toolbar"}, new int[] {19}, new int[] {R.layout.layout_activation_toolbar});
    }

    public ActivityDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, null));
    }

    private ActivityDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot in the base class; onFieldChange never reports a
        // change for it.
        super(bindingComponent, root, 1);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.backButton = (Button) bindings[2];
        this.backButton.setTag(null);
        this.vehicleButton = (Button) bindings[3];
        this.vehicleButton.setTag(null);
        this.scrollContent = (ScrollView) bindings[4];
        this.scrollContent.setTag(null);
        this.contentLayout = (LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.swipeView = (LinearLayout) bindings[6];
        this.swipeView.setTag(null);
        this.timerView = (ActivationTimerView) bindings[7];
        this.timerView.setTag(null);
        this.timerDivider = (View) bindings[8];
        this.timerDivider.setTag(null);
        this.alarmLabel = (TextView) bindings[9];
        this.alarmLabel.setTag(null);
        this.snoozeSwitch = (SwitchCompat) bindings[10];
        this.snoozeSwitch.setTag(null);
        // extendButton comes from slot 20, after the include's slot 19, so slot numbers do not
        // follow the order of the fields.
        this.extendButton = (Button) bindings[20];
        this.extendButton.setTag(null);
        this.noticeView = (TextView) bindings[11];
        this.noticeView.setTag(null);
        this.couponPager = (ViewPager) bindings[12];
        this.couponPager.setTag(null);
        this.couponIndicator = (PageIndicatorView) bindings[13];
        this.couponIndicator.setTag(null);
        this.retryView = (TextView) bindings[14];
        this.retryView.setTag(null);
        this.bottomBar = (LinearLayout) bindings[15];
        this.bottomBar.setTag(null);
        this.reparkButton = (Button) bindings[16];
        this.reparkButton.setTag(null);
        this.stopButton = (Button) bindings[17];
        this.stopButton.setTag(null);
        this.selectVehicleSheet = (SelectVehicleBottomSheet) bindings[18];
        this.selectVehicleSheet.setTag(null);
        // This slot is cast to a binding, not a view, because mapBindings placed the included
        // layout's binding here.
        this.toolbarLayout = (ActivationToolbarBinding) bindings[19];
        setContainedBinding(this.toolbarLayout);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags reset to 0x8 and the toolbar is invalidated as well, so a full refresh reaches
        // both layouts.
        synchronized (this) { mDirtyFlags = 0x8L; }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        // Pending work in the toolbar counts as pending here too, so a caller waiting on this
        // binding also waits for the included one.
        if (toolbarLayout.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setActivation(@Nullable CompleteActivation activation) {
        this.mActivation = activation;
        // Bit 0x2 is set, and the stored activation is only read back through getActivation.
        synchronized (this) { mDirtyFlags |= 0x2L; }
        requestRebind();
    }

    @Nullable
    public CompleteActivation getActivation() {
        return mActivation;
    }

    public void setVehicle(@Nullable Vehicle vehicle) {
        this.mVehicle = vehicle;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        requestRebind();
    }

    @Nullable
    public Vehicle getVehicle() {
        return mVehicle;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, which ties both bindings to one lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits 0x2, 0x4 and 0x8 are cleared at once, and the toolbar's own pass then clears the
        // toolbar's flags.
        synchronized (this) { mDirtyFlags = 0; }
        executeBindingsOn(toolbarLayout);
    }
}
