/*
 * Drives a bottom sheet of ten option rows and marks as selected the one that matches a 1-based
 * selection number. setSelection stores the number, sets its dirty bit, notifies observers and
 * requests a rebind. executeBindings then sets the selected state of every row in one loop. The
 * rows, block and dialog are public fields for the caller to reach directly.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/custom_bottom_sheet_insurer_bonus.xml. */
public class InsurerBonusBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final RelativeLayout option0;
    @NonNull
    public final RelativeLayout option1;
    @NonNull
    public final RelativeLayout option2;
    @NonNull
    public final RelativeLayout option3;
    @NonNull
    public final RelativeLayout option4;
    @NonNull
    public final RelativeLayout option5;
    @NonNull
    public final RelativeLayout option6;
    @NonNull
    public final RelativeLayout option7;
    @NonNull
    public final RelativeLayout option8;
    @NonNull
    public final RelativeLayout option9;
    @Nullable
    private Integer mSelection;
    /**
     * Bit 0x1 marks a new selection and 0x2 a full rebind; the constructor replaces the starting
     * -1 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public InsurerBonusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are thirteen slots: the root frame at 0, block and dialog at 1 and 2, then option0
        // to option9 at 3 to 12, in the order the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private InsurerBonusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.dialog = (LinearLayout) bindings[2];
        this.dialog.setTag(null);
        this.option0 = (RelativeLayout) bindings[3];
        this.option0.setTag(null);
        this.option1 = (RelativeLayout) bindings[4];
        this.option1.setTag(null);
        this.option2 = (RelativeLayout) bindings[5];
        this.option2.setTag(null);
        this.option3 = (RelativeLayout) bindings[6];
        this.option3.setTag(null);
        this.option4 = (RelativeLayout) bindings[7];
        this.option4.setTag(null);
        this.option5 = (RelativeLayout) bindings[8];
        this.option5.setTag(null);
        this.option6 = (RelativeLayout) bindings[9];
        this.option6.setTag(null);
        this.option7 = (RelativeLayout) bindings[10];
        this.option7.setTag(null);
        this.option8 = (RelativeLayout) bindings[11];
        this.option8.setTag(null);
        this.option9 = (RelativeLayout) bindings[12];
        this.option9.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any Integer is accepted. Values outside 1 to 10, and null, leave every row unselected on the
     * next pass.
     */
    public void setSelection(@Nullable Integer selection) {
        this.mSelection = selection;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.selection);
        super.requestRebind();
    }

    @Nullable
    public Integer getSelection() {
        return mSelection;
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
        if (BR.selection == variableId) { setSelection((Integer) variable); return true; }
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
        // 0x3 covers both the selection bit and the full-rebind bit, so either one refreshes all
        // ten rows.
        if ((dirtyFlags & 0x3L) != 0) {
            // Null is read as 0, which matches no row because rows are numbered from 1.
            int selected = mSelection != null ? mSelection : 0;
            RelativeLayout[] options = {option0, option1, option2, option3, option4, option5, option6, option7, option8, option9};
            for (int i = 0; i < options.length; i++) {
                // Row i is selected for selection i + 1. For example, selection 3 selects option2
                // and clears the other nine, so after each pass exactly one row, or none, is
                // selected.
                options[i].setSelected(selected == i + 1);
            }
        }
    }
}
