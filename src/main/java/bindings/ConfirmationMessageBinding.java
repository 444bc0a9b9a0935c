/*
 * Fills a confirmation dialog from three strings: title and description text views and the primary
 * button's label. Each setter records its own dirty bit, notifies observers and schedules a
 * rebind: title 0x1, description 0x2, button text 0x4. invalidateAll uses 0x8. executeBindings
 * then updates only the views whose own bit or the 0x8 bit is set. The image view and the
 * secondary and tertiary buttons are held for callers but get nothing from this binding.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;

/** Written by hand the way the data-binding compiler generates it, for layout/dialog_confirmation_message.xml. */
public class ConfirmationMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button tertiaryButton;
    @Nullable
    private String mTitle;
    @Nullable
    private String mDescription;
    @Nullable
    private String mButtonText;
    /**
     * Bits 0x1, 0x2 and 0x4 track the three variables, and 0x8 forces all of them.
     */
    private long mDirtyFlags = -1;

    public ConfirmationMessageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, null, null));
    }

    private ConfirmationMessageBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.primaryButton = (Button) bindings[4];
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button) bindings[5];
        this.secondaryButton.setTag(null);
        this.tertiaryButton = (Button) bindings[6];
        this.tertiaryButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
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

    public void setDescription(@Nullable String description) {
        this.mDescription = description;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Nullable
    public String getDescription() {
        return mDescription;
    }

    public void setButtonText(@Nullable String buttonText) {
        this.mButtonText = buttonText;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }

    @Nullable
    public String getButtonText() {
        return mButtonText;
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops any pending variable bits, which is harmless because
        // 0x8 alone selects all three views.
        synchronized (this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are tested in turn, and each cast throws ClassCastException for a non-null value
        // that is not a String.
        if (BR.title == variableId) { setTitle((String) variable); return true; }
        if (BR.description == variableId) { setDescription((String) variable); return true; }
        if (BR.buttonText == variableId) { setButtonText((String) variable); return true; }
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
        // 0x9 is the title bit 0x1 plus the full bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            mboundView2.setText(mTitle);
        }
        // 0xa is 0x2 plus 0x8. Example: after only setDescription the flags are 0x2, so this block
        // runs while the title (0x9) and button (0xc) checks fail.
        if ((dirtyFlags & 0xaL) != 0) {
            mboundView3.setText(mDescription);
        }
        // 0xc is 0x4 plus 0x8. A null text clears the button's label.
        if ((dirtyFlags & 0xcL) != 0) {
            primaryButton.setText(mButtonText);
        }
    }
}
