/*
 * Binds an offer bottom sheet to three strings, a title, a value and a description, each shown in
 * its own private text view. Each setter stores its string, sets its own dirty bit, notifies
 * listeners of that property and schedules a rebind. executeBindings writes only the views whose
 * own bit or the everything bit is set. The block, sheet, dialog, close and action views are
 * exposed unbound for the caller to handle.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_micro_insurance.xml. */
public class MicroInsuranceBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final Button actionButton;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @Nullable
    private String mTitle;
    @Nullable
    private String mValue;
    @Nullable
    private String mDescription;
    /**
     * Dirty bits are 0x1 for the title, 0x2 for the value, 0x4 for the description and 0x8 for
     * everything.
     */
    private long mDirtyFlags = -1;

    public MicroInsuranceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine tagged views map to indices 0 to 8: the root layout first, then the fields in
        // declaration order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private MicroInsuranceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.bottomSheet = (LinearLayout) bindings[2];
        this.bottomSheet.setTag(null);
        this.dialog = (LinearLayout) bindings[3];
        this.dialog.setTag(null);
        this.closeButton = (ImageView) bindings[4];
        this.closeButton.setTag(null);
        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Null is allowed and clears the title text on the next bind.
     */
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setValue(@Nullable String value) {
        this.mValue = value;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Nullable
    public String getValue() {
        return mValue;
    }

    public void setDescription(@Nullable String description) {
        this.mDescription = description;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Nullable
    public String getDescription() {
        return mDescription;
    }

    /**
     * Sets only the everything bit, which every mask in executeBindings includes, so all three
     * texts are rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known id goes through its setter, so notification and scheduling match direct
        // calls; a non-String value fails the cast and unknown ids return false.
        if (BR.title == variableId) { setTitle((String) variable); return true; }
        if (BR.value == variableId) { setValue((String) variable); return true; }
        if (BR.description == variableId) { setDescription((String) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and resetting together under the lock means a setter running during the bind
        // either lands in this pass or leaves a bit set for the next one.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Mask 0x9 means title or everything. After only setValue the flags are 0x2, and 0x2 & 0x9
        // is 0, so the title view is left as it is while 0x2 & 0xa writes the value.
        if ((dirtyFlags & 0x9L) != 0) {
            mboundView6.setText(mTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            mboundView7.setText(mValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            mboundView8.setText(mDescription);
        }
    }
}
