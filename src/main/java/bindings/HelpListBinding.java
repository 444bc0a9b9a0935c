/*
 * Binds layout/bottom_sheet_help_list.xml: a CoordinatorLayout whose tagged children are a block
 * view, a behavior container, a dialog container, a list, an action button and a title text. title
 * and button are strings with dirty bits 0x1 and 0x2, and 0x4 forces both to be written.
 * executeBindings sets the title text and the button's label, showing the button only when that
 * label is non-empty. setVariable accepts only the title id, so the button label arrives through
 * setButton.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/bottom_sheet_help_list.xml. */
public class HelpListBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout behavior;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @Nullable
    private String mTitle;
    @Nullable
    private String mButton;
    private long mDirtyFlags = -1;

    public HelpListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root CoordinatorLayout at index 0 and the six views at 1 to 6, in the
        // order assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private HelpListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.behavior = (LinearLayout) bindings[2];
        this.behavior.setTag(null);
        this.dialog = (LinearLayout) bindings[3];
        this.dialog.setTag(null);
        this.list = (RecyclerView) bindings[4];
        this.list.setTag(null);
        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    public void setButton(@Nullable String button) {
        this.mButton = button;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        // Unlike setTitle, this fires no property-change notification; it only marks bit 0x2 and
        // requests a rebind.
        super.requestRebind();
    }

    @Nullable
    public String getButton() {
        return mButton;
    }

    @Override
    public void invalidateAll() {
        // 0x4 covers both masks in executeBindings, so both title and button are rewritten.
        synchronized (this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A button id is not matched here and returns false.
        if (BR.title == variableId) { setTitle((String) variable); return true; }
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
        // 0x5 is the title bit 0x1 plus the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            titleText.setText(mTitle);
        }
        // 0x6 is the button bit 0x2 plus 0x4. For example, setButton("") or setButton(null) leaves
        // the button without a label and hides it.
        if ((dirtyFlags & 0x6L) != 0) {
            // The button shows only with a label.
            boolean hasButton = mButton != null && !mButton.isEmpty();
            actionButton.setText(mButton);
            // GONE rather than INVISIBLE, so a hidden button leaves no gap in the layout.
            actionButton.setVisibility(hasButton ? View.VISIBLE : View.GONE);
        }
    }
}
