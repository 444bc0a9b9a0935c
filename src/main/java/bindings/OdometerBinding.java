/*
 * Binds the odometer bottom sheet to a FuelQuestion, whose subtitle is written into the subtitle
 * text view. It also exposes the dialog, buttons, scroll area, masked odometer input, optional
 * label, spacer and footer for the caller. Only the typed setter feeds the binding: it stores the
 * question, sets dirty bit 0x1 and schedules a rebind without property notification, while
 * setVariable declines every id. executeBindings copies the subtitle when that bit or the
 * everything bit 0x2 is set.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.dormerix.zonaazul.view.CustomMaskedText;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_register_vehicle_odometer.xml. */
public class OdometerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final CustomMaskedText odometerInput;
    @NonNull
    public final TextView optionalView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final View bottomSpacer;
    @NonNull
    public final LinearLayout footer;
    @Nullable
    private FuelQuestion mFuelQuestion;
    /**
     * Dirty bits are 0x1 for the fuel question and 0x2 for everything; the constructor replaces
     * the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    public OdometerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eleven tagged views: the root frame at index 0 and the ten fields at 1 to 10
        // in declaration order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private OdometerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dialog = (LinearLayout) bindings[1];
        this.dialog.setTag(null);
        this.closeButton = (Button) bindings[2];
        this.closeButton.setTag(null);
        this.scrollView = (ScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.contentView = (LinearLayout) bindings[4];
        this.contentView.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.odometerInput = (CustomMaskedText) bindings[6];
        this.odometerInput.setTag(null);
        this.optionalView = (TextView) bindings[7];
        this.optionalView.setTag(null);
        this.confirmButton = (Button) bindings[8];
        this.confirmButton.setTag(null);
        this.bottomSpacer = (View) bindings[9];
        this.bottomSpacer.setTag(null);
        this.footer = (LinearLayout) bindings[10];
        this.footer.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The first scheduled bind writes an empty subtitle until a question is set.
        invalidateAll();
    }

    /**
     * A null question is accepted and clears the subtitle on the next bind.
     */
    public void setFuelQuestion(@Nullable FuelQuestion fuelQuestion) {
        this.mFuelQuestion = fuelQuestion;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        super.requestRebind();
    }

    @Nullable
    public FuelQuestion getFuelQuestion() {
        return mFuelQuestion;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Because every id is declined, binding the question through the generic variable path has
        // no effect; callers must use setFuelQuestion.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // 0x3 holds for the first bind and after each setFuelQuestion; no other view is changed
        // here.
        if ((dirtyFlags & 0x3L) != 0) {
            subtitleText.setText(mFuelQuestion != null ? mFuelQuestion.getSubtitle() : null);
        }
    }
}
