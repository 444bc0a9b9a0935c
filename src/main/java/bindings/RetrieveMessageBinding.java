/*
 * Binds a message panel layout to one String variable, message, which is shown in an inner text
 * view. setMessage stores the value, sets dirty bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings runs later through the base class and writes the text when either
 * bit is set.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.ssa.BR;
import br.com.jalravo.ssa.R;

/** Written by hand the way the data-binding compiler generates it, for layout/component_retrieve_message.xml. */
public class RetrieveMessageBinding extends ViewDataBinding {
    @NonNull
    public final View background;
    @NonNull
    public final LinearLayout panel;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private String mMessage;
    /**
     * Bit 0x1 marks a changed message and bit 0x2 a full refresh. The -1 start value is
     * overwritten when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public RetrieveMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six tagged views, at indexes 0 to 5, with no included layouts and
        // no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private RetrieveMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, so onFieldChange has nothing to handle
        // and returns false.
        super(bindingComponent, root, 0);
        this.background = (View) bindings[1];
        this.background.setTag(null);
        this.panel = (LinearLayout) bindings[2];
        this.panel.setTag(null);
        this.messageLayout = (LinearLayout) bindings[3];
        this.messageLayout.setTag(null);
        this.closeButton = (ImageView) bindings[4];
        this.closeButton.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setMessage(@Nullable String message) {
        this.mMessage = message;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public String getMessage() {
        return mMessage;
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
        if (BR.message == variableId) { setMessage((String) variable); return true; }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed under the setters' lock. A change that arrives during this
        // pass therefore sets a bit for the next pass instead of being lost.
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        if ((dirtyFlags & 0x3L) != 0) {
            // After construction the flags are 0x2, and 0x2 & 0x3 is nonzero. The text is
            // therefore written once even if message is still null.
            mboundView5.setText(mMessage);
        }
    }
}
