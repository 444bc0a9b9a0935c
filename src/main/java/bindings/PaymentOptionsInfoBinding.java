/*
 * Binds three strings into a bottom sheet: a title and a body into two private text views, and a
 * label into the public button. Each setter stores its value, raises its own bit (title 0x1, text
 * 0x2, button title 0x4), notifies and requests a rebind. invalidateAll sets 0x8, and every update
 * test in executeBindings includes that bit. executeBindings takes and clears the mask, then
 * updates only the views whose own bit or the full-refresh bit is set.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/custom_bottom_sheet_payment_options_info.xml. */
public class PaymentOptionsInfoBinding extends ViewDataBinding {
    @NonNull
    public final View block;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final Button button;
    /**
     * Private, so the title string is the only way callers change this view.
     */
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private String mTitle;
    @Nullable
    private String mText;
    @Nullable
    private String mButtonTitle;
    private long mDirtyFlags = -1;

    public PaymentOptionsInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, then block, dialog, button and the two text views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private PaymentOptionsInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.block = (View) bindings[1];
        this.block.setTag(null);
        this.dialog = (LinearLayout) bindings[2];
        this.dialog.setTag(null);
        this.button = (Button) bindings[3];
        this.button.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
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

    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Nullable
    public String getText() {
        return mText;
    }

    public void setButtonTitle(@Nullable String buttonTitle) {
        this.mButtonTitle = buttonTitle;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.buttonTitle);
        super.requestRebind();
    }

    @Nullable
    public String getButtonTitle() {
        return mButtonTitle;
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x8 still refreshes all three views, because each mask tested in
        // executeBindings contains it.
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
        // A value that is not a String throws ClassCastException here instead of being ignored.
        if (BR.title == variableId) { setTitle((String) variable); return true; }
        if (BR.text == variableId) { setText((String) variable); return true; }
        if (BR.buttonTitle == variableId) { setButtonTitle((String) variable); return true; }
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
        // 0x9 is the title bit 0x1 plus the full bit 0x8. After only setTitle the mask is 0x1, so
        // this branch runs and the next two are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            mboundView4.setText(mTitle);
        }
        // 0xa is the text bit 0x2 plus 0x8. A mask of 0x1 gives 0x1 & 0xa = 0, so the body view is
        // left as it is.
        if ((dirtyFlags & 0xaL) != 0) {
            mboundView5.setText(mText);
        }
        // 0xc is the button bit 0x4 plus 0x8. After setButtonTitle and setTitle together (mask
        // 0x5), both the title and the button update.
        if ((dirtyFlags & 0xcL) != 0) {
            button.setText(mButtonTitle);
        }
    }
}
